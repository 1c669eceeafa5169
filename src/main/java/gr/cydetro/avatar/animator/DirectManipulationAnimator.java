package gr.cydetro.avatar.animator;

import gr.cydetro.avatar.Avatar;
import gr.cydetro.avatar.Avatar3D;
import gr.cydetro.avatar.AvatarAnimator;

/**
 * An {@link AvatarAnimator} that does not apply any motion, allowing for direct manipulation
 * of the manipulated avatar. It does not notify the avatar
 * of a change in its position, unless the avatar has actually changed position.
 */
public class DirectManipulationAnimator implements AvatarAnimator{

	private double lastX = Double.MAX_VALUE,lastY = Double.MAX_VALUE,lastZ;

	/**
	 * Has no initialization to perform
	 */
	public void initialize(Avatar a) {
	}

	public boolean update(Avatar a, long millis) {
		
		boolean positionChanged = false;
		
		if (a instanceof Avatar3D) {
			positionChanged = lastX!=a.getX() || lastY!=a.getY() || lastZ!=((Avatar3D)a).getZ();
			lastX = a.getX();
			lastY = a.getY();
			lastZ = ((Avatar3D)a).getZ();
		}
		else {
			positionChanged = lastX!=a.getX() || lastY!=a.getY();
			lastX = a.getX();
			lastY = a.getY();
		}

		return positionChanged;
		
	}

}
