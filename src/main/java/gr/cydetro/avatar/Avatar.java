package gr.cydetro.avatar;

import gr.cydetro.map.model.RectangularView;
import gr.cydetro.map.model.View;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * A shape on the map with a name, properties, a direction and an animator.
 * Its footprint moves it, and the passengers that it carries.
 */
public class Avatar implements Externalizable {
	private static final long serialVersionUID = 2004L;

	/**
	 * The footprint, a ViewWrapper around the view the avatar was made with
	 */
	protected View footprint;
	private View view;
	private int id;
	private String name;
	private double x, y;
	private double direction;
	private double avatarMeetingDistance = -1;
	private boolean visible = true;
	private AvatarAnimator animator;
	private AvatarPainter defaultPainter;
	private Avatar carrier;
	private ArrayList<Avatar> passengers = new ArrayList<Avatar>();
	private final PropertiesBunch propertiesBunch = new PropertiesBunch(this);
	private final PropertyChangeSupport nameListeners = new PropertyChangeSupport(this);

	public Avatar() {
		this(new RectangularView(0d, 0d, 0d, 0d));
	}

	public Avatar(View footprint) {
		this(footprint, 0);
	}

	public Avatar(View footprint, int id) {
		this.id = id;
		wrap(footprint);
	}

	private void wrap(View view) {
		this.view = view;
		footprint = new ViewWrapper(this, view);
		b();
	}

	/**
	 * Refreshes the position from the footprint's centre.
	 */
	void b() {
		x = footprint.getCenterX();
		y = footprint.getCenterY();
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	/**
	 * Sets the name and tells the listeners added with addPropertyChangeListener.
	 */
	public void setName(String name) {
		String oldName = this.name;
		this.name = name;
		nameListeners.firePropertyChange(AvatarSpaceNameListener.propertyName, oldName, name);
	}

	public void addPropertyChangeListener(PropertyChangeListener listener) {
		nameListeners.addPropertyChangeListener(listener);
	}

	public void removePropertyChangeListener(PropertyChangeListener listener) {
		nameListeners.removePropertyChangeListener(listener);
	}

	public PropertiesBunch getPropertiesBunch() {
		return propertiesBunch;
	}

	public View getFootprint() {
		return footprint;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	/**
	 * @return the direction in radians
	 */
	public double getDirection() {
		return direction;
	}

	public void setDirection(double direction) {
		this.direction = direction;
	}

	public AvatarAnimator getAnimator() {
		return animator;
	}

	public void setAnimator(AvatarAnimator animator) {
		this.animator = animator;
	}

	public AvatarPainter getDefaultPainter() {
		return defaultPainter;
	}

	public void setDefaultPainter(AvatarPainter defaultPainter) {
		this.defaultPainter = defaultPainter;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	/**
	 * @return the distance between centres at which the avatar meets another, or a negative
	 * value when the footprints are tested for overlap instead
	 */
	public double getAvatarMeetingDistance() {
		return avatarMeetingDistance;
	}

	public void setAvatarMeetingDistance(double avatarMeetingDistance) {
		this.avatarMeetingDistance = avatarMeetingDistance;
	}

	public Avatar getCarrier() {
		return carrier;
	}

	public ArrayList<Avatar> getPassengers() {
		return passengers;
	}

	/**
	 * The passenger moves with this avatar from now on.
	 */
	public void addPassenger(Avatar passenger) {
		passengers.add(passenger);
		passenger.carrier = this;
	}

	public void removePassenger(Avatar passenger) {
		passengers.remove(passenger);
		passenger.carrier = null;
	}

	public void writeExternal(ObjectOutput out) throws IOException {
		out.writeInt(id);
		out.writeObject(name);
		out.writeObject(view);
		out.writeDouble(direction);
		out.writeDouble(avatarMeetingDistance);
		out.writeBoolean(visible);
		out.writeObject(propertiesBunch.properties);
	}

	@SuppressWarnings("unchecked")
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		id = in.readInt();
		name = (String) in.readObject();
		wrap((View) in.readObject());
		direction = in.readDouble();
		avatarMeetingDistance = in.readDouble();
		visible = in.readBoolean();
		propertiesBunch.properties = (HashMap<String, Object>) in.readObject();
	}
}
