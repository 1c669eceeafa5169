package gr.cydetro.avatar;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * This class implements a generic properties list mechanism that can be used as
 * a context-aware property knowledge database.
 */
public class PropertiesBunch {

    private Avatar avatar;

    /**
     * The property map, maps property keys to values (discrete (non-array)-atomic or Objects)
     */
    HashMap<String,Object> properties;
    private ArrayList<PropertyChangeListener> listeners;
	public static final String SRC_VERSION_INFO;
	private static String nullKeyMessage;

	static {
		nullKeyMessage = decode("");
		SRC_VERSION_INFO = decode("");
	}

	/**
	 * Decodes an XOR-masked string constant.
	 */
	private static String decode(String masked) {
		char[] k = masked.toCharArray();
		for (int ki = 0; ki < k.length; ki++) {
			char c = k[ki];
			c ^= ki % 5 == 0 ? 'N' : ki % 5 == 1 ? '.' : ki % 5 == 2 ? ':' : ki % 5 == 3 ? 'L' : 'X';
			k[ki] = c;
		}
		return new String(k).intern();
	}
	
    PropertiesBunch(Avatar a) {
    	properties = new HashMap<String,Object>();
    	this.avatar = a;
    	listeners = new ArrayList<PropertyChangeListener>();
    }

    /**
     * adds a listener for property changes.
     * @param listener PropertyChangeListener
     */
    public synchronized void addPropertyChangeListener(PropertyChangeListener
        listener) {
      if (listener != null && !listeners.contains(listener)) {
        listeners.add(listener);
      }
    }

    /**
     * removes an existing listener for property changes
     * @param listener PropertyChangeListener
     */
    public synchronized void removePropertyChangeListener(PropertyChangeListener
          listener) {
        if (listener != null) {
          listeners.remove(listener);
        }
    }

    /**
     * This method is used to fire a PropertyChange event to the registered PropertyChangeListeners
     * @param propertyname Name of property that was changed
     * @param oldval Old value of property
     * @param newval New value of property
     */
    synchronized void firePropertyChange(String propertyname, Object oldval,
                            Object newval) {
      PropertyChangeEvent pev = new PropertyChangeEvent(avatar, propertyname, oldval,newval);
      for (int i = 0; i < listeners.size(); i++) {
        PropertyChangeListener pcl = listeners.get(i);
        pcl.propertyChange(pev);
      }
    }


    /**
     * This method removes a property from the properties bunch
     * @param propertyName String
     */
    public void clearProperty(String propertyName) {
        properties.remove(propertyName);
    }

    /**
     * This method checks if we have defined a property with a given name
     * for the current Avatar
     * @param propertyName String
     * @return boolean
     */
    public boolean containsProperty(String propertyName) {
        return properties.containsKey(propertyName);
    }

    /**
     * This method associates an Object with a property name.
     * @param propertyName String
     * @param attrValue Object
     */
    public void setProperty(String propertyName, Object attrValue) {
      if (propertyName == null) {
        throw new IllegalArgumentException(nullKeyMessage);
      }

      Object oldval = properties.get(propertyName);
      properties.put(propertyName, attrValue);
      if ( (attrValue != null && !attrValue.equals(oldval)) ||
          (oldval != null)) {
        firePropertyChange(propertyName, oldval, attrValue);
      }
    }

    /**
     * This method retrieves an Object based on its property name.
     *
     * @param propertyName String
     * @throws PropertyDoesNotExistException
     * @return Object
     */
    public Object getProperty(String propertyName) throws
        PropertyDoesNotExistException {
        if (!properties.containsKey(propertyName)) {
            throw new PropertyDoesNotExistException(avatar, propertyName);
        }

        return properties.get(propertyName);
    }

    /**
     * This method associates a String with a property name.
     * @param propertyName String
     * @param attrValue String
     */
    public void setStringProperty(String propertyName, String attrValue) {
      if (propertyName == null) {
        throw new IllegalArgumentException(nullKeyMessage);
      }

      Object oldval = properties.get(propertyName);
      properties.put(propertyName, attrValue);
      if ( (attrValue != null && !attrValue.equals(oldval)) ||
          (oldval != null)) {
        firePropertyChange(propertyName, oldval, attrValue);
      }
    }

    /**
     * This method retrieves a String based on its property name.
     *
     * @param propertyName String
     * @throws PropertyDoesNotExistException
     * @return String
     */
    public String getStringProperty(String propertyName) throws
        PropertyDoesNotExistException {
        if (!properties.containsKey(propertyName)) {
            throw new PropertyDoesNotExistException(avatar, propertyName);
        }

        return (String) properties.get(propertyName);
    }

    /**
     * This method retrieves a String based on its property name and a default value
     * in case the requested property is not already set.
     * @param propertyName String
     * @param defaultVal String
     * @return String
     */
    public String getStringProperty(String propertyName, String defaultVal) {
      if (!properties.containsKey(propertyName)) {
        return defaultVal;
      }

      return (String) properties.get(propertyName);
    }

    /**
     * This method associates a boolean with a property name.
     * @param propertyName String
     * @param attrValue boolean
     */
    public void setBooleanProperty(String propertyName, boolean attrValue) {
    	Object oldval = propertyName;
    	if (!PropertyDoesNotExistException.checksEnabled) {
    		if (propertyName == null) {
    			throw new IllegalArgumentException(nullKeyMessage);
    		}
    		oldval = properties.get(propertyName);
    	}

        Boolean newvalBoolean;
        if( attrValue ){
        	newvalBoolean = Boolean.TRUE;
        }else{
        	newvalBoolean = Boolean.FALSE;
        }

        properties.put(propertyName,newvalBoolean);
        
        if (PropertyDoesNotExistException.checksEnabled || (newvalBoolean != null && !newvalBoolean.equals(oldval)) || oldval != null){
      		firePropertyChange(propertyName, oldval, newvalBoolean);
      	}
      }

    /**
     * This method retrieves a boolean based on its property name. If the property has not
     * been defined, a PropertyDoesNotExistException is thrown.
     * @param propertyName String
     * @throws PropertyDoesNotExistException
     * @return boolean
     */
    public boolean getBooleanProperty(String propertyName) throws
        PropertyDoesNotExistException {
      if (!properties.containsKey(propertyName)) {
        throw new PropertyDoesNotExistException(avatar, propertyName);
      }

      Boolean B = (Boolean) properties.get(propertyName);
      if( B != null ){
    	  return B.booleanValue();
      }
      return false;
    }

    /**
     * This method retrieves a boolean based on its property name and a default value
     * in case the requested property is not already set.
     * @param propertyName String
     * @param defaultVal boolean
     * @return boolean
     */
    public boolean getBooleanProperty(String propertyName, boolean defaultVal) {
      if (!properties.containsKey(propertyName)) {
        return defaultVal;
      }

      Boolean B = (Boolean) properties.get(propertyName);
      if( B != null ){
    	  return B.booleanValue();
      }
      return defaultVal;
    }

    /**
     * This method associates an int with a property name
     * @param propertyName String
     * @param attrValue int
     */
    public void setIntegerProperty(String propertyName, int attrValue) {
      if (propertyName == null) {
        throw new IllegalArgumentException(nullKeyMessage);
      }

      Object oldval = properties.get(propertyName);
      Integer IValue = new Integer(attrValue);
      properties.put(propertyName,IValue);
      if ((!IValue.equals(oldval))) {
        firePropertyChange(propertyName, oldval, IValue);
      }
    }

    /**
     * This method retrieves an int based on its property name. If the property has not
     * been defined, a PropertyDoesNotExistException is thrown.
     * @param propertyName String
     * @throws PropertyDoesNotExistException
     * @return int
     */
    public int getIntegerProperty(String propertyName) throws
        PropertyDoesNotExistException {
      if (!properties.containsKey(propertyName)) {
        throw new PropertyDoesNotExistException(avatar, propertyName);
      }

      Integer I = (Integer) properties.get(propertyName);
      return I.intValue();
    }

    /**
     * This method retrieves an int based on its property name and a default value
     * in case the requested property is not already set
     * @param propertyName String
     * @param defaultVal int
     * @return int
     */
    public int getIntegerProperty(String propertyName, int defaultVal) {
      if (!properties.containsKey(propertyName)) {
        return defaultVal;
      }

      Integer I = (Integer) properties.get(propertyName);
      return I.intValue();
    }

    /**
     * This method associates a long with a property name
     * @param propertyName String
     * @param attrValue long
     */
    public void setLongProperty(String propertyName, long attrValue) {
      if (propertyName == null) {
        throw new IllegalArgumentException(nullKeyMessage);
      }

      Object oldval = properties.get(propertyName);
      Long LValue = new Long(attrValue);
      properties.put(propertyName,LValue);
      if ((!LValue.equals(oldval))) {
        firePropertyChange(propertyName, oldval, LValue);
      }
    }

    /**
     * This method retrieves a long based on its property name. If the property has not
     * been defined, a PropertyDoesNotExistException is thrown.
     * @param propertyName String
     * @throws PropertyDoesNotExistException
     * @return long
     */
    public long getLongProperty(String propertyName) throws
        PropertyDoesNotExistException {
      if (!properties.containsKey(propertyName)) {
        throw new PropertyDoesNotExistException(avatar, propertyName);
      }

      Long L = (Long) properties.get(propertyName);
      return L.longValue();
    }

    /**
     * This method retrieves a long based on its property name and a default value
     * in case the requested property is not already set.
     * @param propertyName String
     * @param defaultVal long
     * @return long
     */
    public long getLongProperty(String propertyName, long defaultVal) {
      if (!properties.containsKey(propertyName)) {
        return defaultVal;
      }

      Long L = (Long) properties.get(propertyName);
      return L.longValue();
    }

    /**
     * This method associates a short with a property name
     * @param propertyName String
     * @param attrValue short
     */
    public void setShortProperty(String propertyName, short attrValue) {
      if (propertyName == null) {
        throw new IllegalArgumentException(nullKeyMessage);
      }

      Object oldval = properties.get(propertyName);
      Short SValue = new Short(attrValue);
      properties.put(propertyName,SValue);
      if ((!SValue.equals(oldval))) {
        firePropertyChange(propertyName, oldval, SValue);
      }
    }

    /**
     * This method retrieves a short based on its property name. If the property has not
     * been defined, a PropertyDoesNotExistException is thrown.
     * @param propertyName String
     * @throws PropertyDoesNotExistException
     * @return short
     */
    public short getShortProperty(String propertyName) throws
        PropertyDoesNotExistException {
      if (!properties.containsKey(propertyName)) {
        throw new PropertyDoesNotExistException(avatar, propertyName);
      }

      Short S = (Short) properties.get(propertyName);
      return S.shortValue();
    }

    /**
     * This method retrieves a short based on its property name and a default value
     * in case the requested property is not already set.
     * @param propertyName String
     * @param defaultVal short
     * @return short
     */
    public short getShortProperty(String propertyName, short defaultVal) {
      if (!properties.containsKey(propertyName)) {
        return defaultVal;
      }

      Short S = (Short) properties.get(propertyName);
      return S.shortValue();
    }

    /**
     * This method associates a byte with a property name
     * @param propertyName String
     * @param attrValue byte
     */
    public void setByteProperty(String propertyName, byte attrValue) {
      if (propertyName == null) {
        throw new IllegalArgumentException(nullKeyMessage);
      }

      Object oldval = properties.get(propertyName);
      Byte BValue = new Byte(attrValue);
      properties.put(propertyName,BValue);
      if ((!BValue.equals(oldval))) {
        firePropertyChange(propertyName, oldval, BValue);
      }
    }

    /**
     * This method retrieves a byte based on its property name. If the property has not
     * been defined, a PropertyDoesNotExistException is thrown.
     * @param propertyName String
     * @throws PropertyDoesNotExistException
     * @return byte
     */
    public byte getByteProperty(String propertyName) throws
        PropertyDoesNotExistException {
      if (!properties.containsKey(propertyName)) {
        throw new PropertyDoesNotExistException(avatar, propertyName);
      }

      Byte B = (Byte) properties.get(propertyName);
      return B.byteValue();
    }

    /**
     * This method retrieves a byte based on its property name and a default value
     * in case the requested property is not already set.
     * @param propertyName String
     * @param defaultVal byte
     * @return byte
     */
    public byte getByteProperty(String propertyName, byte defaultVal) {
      if (!properties.containsKey(propertyName)) {
        return defaultVal;
      }

      Byte B = (Byte) properties.get(propertyName);
      return B.byteValue();
    }

    /**
     * This method associates a double with a property name
     * @param propertyName String
     * @param attrValue double
     */
    public void setDoubleProperty(String propertyName, double attrValue) {
      if (propertyName == null) {
        throw new IllegalArgumentException(nullKeyMessage);
      }

      Object oldval = properties.get(propertyName);
      Double DValue = new Double(attrValue);
      properties.put(propertyName,DValue);
      if ((!DValue.equals(oldval))) {
        firePropertyChange(propertyName, oldval, DValue);
      }
    }

    /**
     * This method retrieves a double based on its property name. If the property has not
     * been defined, a PropertyDoesNotExistException is thrown.
     * @param propertyName String
     * @throws PropertyDoesNotExistException
     * @return double
     */
    public double getDoubleProperty(String propertyName) throws
        PropertyDoesNotExistException {
      if (!properties.containsKey(propertyName)) {
        throw new PropertyDoesNotExistException(avatar, propertyName);
      }

      Double D = (Double) properties.get(propertyName);
      return D.doubleValue();
    }

    /**
     * This method retrieves a double based on its property name and a default value
     * in case the requested property is not already set.
     * @param propertyName String
     * @param defaultVal double
     * @return double
     */
    public double getDoubleProperty(String propertyName, double defaultVal) {
      if (!properties.containsKey(propertyName)) {
        return defaultVal;
      }

      Double D = (Double) properties.get(propertyName);
      return D.doubleValue();
    }

    /**
     * This method associates a float with a property name
     * @param propertyName String
     * @param attrValue float
     */
    public void setFloatProperty(String propertyName, float attrValue) {
      if (propertyName == null) {
        throw new IllegalArgumentException(nullKeyMessage);
      }

      Object oldval = properties.get(propertyName);
      Float FValue = new Float(attrValue);
      properties.put(propertyName,FValue);
      if ((!FValue.equals(oldval))) {
        firePropertyChange(propertyName, oldval, FValue);
      }
    }

    /**
     * This method retrieves a float based on its property name. If the property has not
     * been defined, a PropertyDoesNotExistException is thrown.
     * @param propertyName String
     * @throws PropertyDoesNotExistException
     * @return float
     */
    public float getFloatProperty(String propertyName) throws
        PropertyDoesNotExistException {
      if (!properties.containsKey(propertyName)) {
        throw new PropertyDoesNotExistException(avatar, propertyName);
      }

      Float f = (Float) properties.get(propertyName);
      return f.floatValue();
    }

    /**
     * This method retrieves a float based on its property name and a default value
     * in case the requested property is not already set.
     * @param propertyName String
     * @param defaultVal float
     * @return float
     */
    public float getFloatProperty(String propertyName, float defaultVal) {
      if (!properties.containsKey(propertyName)) {
        return defaultVal;
      }

      Float f = (Float) properties.get(propertyName);
      return f.floatValue();
    }


}
