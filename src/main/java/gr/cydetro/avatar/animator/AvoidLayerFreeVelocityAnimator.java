package gr.cydetro.avatar.animator;

import gr.cydetro.avatar.Avatar;
import gr.cydetro.avatar.PropertyDoesNotExistException;
import gr.cydetro.map.model.GeographicFeatureArray;
import gr.cydetro.map.model.Layer;
import gr.cydetro.map.model.View;

import java.awt.geom.Area;

/**
 * An animator that modifies the motion of avatars. It updates their position,
 * taking into account that their motion is free in any direction.
 * The animator does not move an avatar onto the geographic features of a particular layer.
 */
public class AvoidLayerFreeVelocityAnimator extends FreeVelocityAnimator {

	private Layer layer;

	/**
	 * The name of the property that holds the avatar's velocity
	 */
	private static String velocityProperty;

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
					key = 107;
					break;
				case 1:
					key = 108;
					break;
				case 2:
					key = 59;
					break;
				case 3:
					key = 112;
					break;
				default:
					key = 44;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}
	
	/**
	 * Creates the animator that uses a default move speed (0)
	 * @param layer the layer to be avoided
	 * @param a the avatar that is going to be animated. The avatar must have the velocity property
	 * in its properties bunch for this animator to operate properly
	 */
	public AvoidLayerFreeVelocityAnimator(Avatar a,Layer layer) {
		this(a,0,layer);
	}
	/**
	 * Creates the animator that uses a user-defined move speed
	 * @param a the avatar that is going to be animated. The avatar must have the velocity property
	 * in its properties bunch for this animator to operate properly
	 * @param s the move speed
	 * @param layer the layer that is going to avoid
	 */
	public AvoidLayerFreeVelocityAnimator(Avatar a,double s, Layer layer) {
		super(a,s);
		this.layer = layer;
		layer.getName();
	}

	/**
	 * The method moves the avatar slightly forward. The distance travelled is equal to the avatar's velocity
	 * multiplied by the specified amount of time. The avatar moves only if its moved footprint stays within
	 * the bounds and does not intersect any geographic feature of the avoided layer.
	 */
	@Override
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

			double velocity = a.getPropertiesBunch().getDoubleProperty(AvoidLayerFreeVelocityAnimator.velocityProperty);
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
					positionChanged = fpArea.isEmpty();
					GeographicFeatureArray features = layer.getGeographicFeaturesImmediately(fp, null);
					boolean intersectsWithLayer = false;
					if (features != null)
						for (int i = features.size() - 1; i >= 0 && !intersectsWithLayer; i--) {
							if (fp.intersects(features.get(i)))
								intersectsWithLayer = true;
						}
					if (positionChanged && !intersectsWithLayer) {
						a.getFootprint().transform(at);
					} else {
						positionChanged = false;
					}
				}
			}

			//if the avatar has no velocity, leaves its bounds or meets the avoided layer and its direction does not change
			//then there is no reason to notify avatar, so return false
			return positionChanged || prevDirection!=direction;

		} catch (PropertyDoesNotExistException e) {
			return false;
		}

	}

}
