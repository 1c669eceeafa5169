package gr.cydetro.avatar;

/**
 * An exception that is thrown when a we try to access a property that is not defined
 * among all the properties inside the PropertiesBunch.
 */
public class PropertyDoesNotExistException extends Exception {

    public static final String SRC_VERSION_INFO;
    public static boolean checksEnabled;
  static {
		String[] s = new String[2];
		SRC_VERSION_INFO = decode("");
		s[0] = decode("");
		s[1] = decode("");
		messages = s;
   }

	/**
	 * Decodes an XOR-masked string constant.
	 */
	private static String decode(String masked) {
		char[] k = masked.toCharArray();
		for (int ki = 0; ki < k.length; ki++) {
			char c = k[ki];
			c ^= ki % 5 == 0 ? '?' : ki % 5 == 1 ? 'E' : ki % 5 == 2 ? '=' : ki % 5 == 3 ? 'G' : 'x';
			k[ki] = c;
		}
		return new String(k).intern();
	}


    private Avatar avatar;
    private String propertyName;

    /**
     * Simple constructor.
     * @param avatar Avatar the associated avatar
     * @param property String the property
     */
    public PropertyDoesNotExistException(Avatar avatar,
            String property) {
        super(messages[1] + property + messages[0] + avatar.getName());
        this.avatar = avatar;
        this.propertyName = property;
    }

    /**
     * Simple accessor method.
     * @return Avatar
     */
    public Avatar getAvatar() {
        return avatar;
    }

    /**
     * Simple accessor method.
     * @return String
     */
    public String getProperty() {
        return (propertyName);
    }

	private static String[] messages;
}
