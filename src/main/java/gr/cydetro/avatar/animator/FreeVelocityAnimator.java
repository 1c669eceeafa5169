package gr.cydetro.avatar.animator;

import gr.cydetro.avatar.Avatar;
import gr.cydetro.avatar.PropertyDoesNotExistException;
import gr.cydetro.map.model.View;

import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;

/**
 * An animator that modifies the motion of avatars. It renews their position,
 * taking into account that their motion is free in any direction.
 * The motion can be restricted to given bounds.
 */
public class FreeVelocityAnimator extends VelocityAnimator {

	/**
	 * The bounds within which the avatar can move
	 */
	protected Area bounds;
	
	/**
	 * The direction of the move. It is updated with the current direction of the avatar. Based on this and the velocity
	 * the avatar's next position is determined.
	 */
	protected double direction = -1;

	/**
	 * The translation aplied to the manipulated avatar when updating the position
	 */
	protected AffineTransform at = new AffineTransform();

	/**
	 * The name of the property that holds the avatar's velocity
	 */
	static String velocityProperty;

	public static final String SRC_VERSION_INFO;

	static {
		velocityProperty = decode("");
		SRC_VERSION_INFO = decode("");
	}

	// strings are stored XOR-encoded with a repeating five-value key
	private static String decode(String s) {
		char[] chars = s.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 111;
					break;
				case 1:
					key = 21;
					break;
				case 2:
					key = 102;
					break;
				case 3:
					key = 29;
					break;
				default:
					key = 41;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	/**
	 * Creates the animator that uses a default move speed (0)
	 * @param a the avatar that is going to be animated. The avatar must have the velocity property
	 * in its properties bunch for this animator to operate properly
	 */	
	public FreeVelocityAnimator(Avatar a) {
		this(a,0);
	}
	/**
	 * Creates the animator that uses a user-defined move speed
	 * @param a the avatar that is going to be animated. The avatar must have the velocity property
	 * in its properties bunch for this animator to operate properly
	 * @param s the move speed
	 */
	public FreeVelocityAnimator(Avatar a,double s) {
		super(a,s);
	}

	public Shape getBounds() {
		return bounds;
	}

	public void setBounds(Shape b) {
		bounds = new Area(b);
	}

	/**
	 * Has no initialization to perform
	 */
	public void initialize(Avatar a) {
	}

	/**
	 * The method moves the avatar slightly forward. The distance travelled is equal to the avatar's velocity
	 * multiplied by the specified amount of time. The avatar moves only if its moved footprint stays within the bounds.
	 */
	public boolean update(Avatar a, long millis) {

		try {
			//get current avatar's direction
			double prevDirection = direction;
			direction = a.getDirection();
			boolean positionChanged = false;

			//direction changed, so update cos and sin
			if (direction!=prevDirection) {
				cos = Math.cos(direction+Math.PI/2);
				sin = Math.sin(direction+Math.PI/2);
			}

			double velocity = a.getPropertiesBunch().getDoubleProperty(FreeVelocityAnimator.velocityProperty);
			if (velocity != 0) {
				at.setToTranslation(velocity*cos*millis/1000, velocity*sin*millis/1000);

				if (bounds == null) {
					a.getFootprint().transform(at);
					positionChanged = true;
				} else {
					View fp = (View)a.getFootprint().clone();
					fp.transform(at);
					Area fpArea = new Area(fp);
					fpArea.subtract(bounds);
					if (fpArea.isEmpty()) {
						positionChanged = true;
						a.getFootprint().transform(at);
					} else {
						positionChanged = false;
					}
				}
			}

			//if the avatar hasn't moved and its direction does not change
			//then there is no reason to notify avatar, so return false
			return positionChanged || prevDirection!=direction;

		} catch (PropertyDoesNotExistException e) {
			return false;
		}

	}

}
