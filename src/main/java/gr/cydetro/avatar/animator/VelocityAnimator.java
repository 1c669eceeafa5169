package gr.cydetro.avatar.animator;

import gr.cydetro.avatar.Avatar;
import gr.cydetro.avatar.AvatarAnimator;

/**
 * An animator that moves avatars by the velocity held in their properties bunch.
 */
public abstract class VelocityAnimator implements AvatarAnimator {

	/**
	 * The cosine and sine of the move's angle, kept by the subclasses
	 */
	protected double cos, sin;

	/**
	 * @param a the avatar that is going to be animated
	 * @param s the move speed, put into the avatar's velocity property
	 */
	public VelocityAnimator(Avatar a, double s) {
		a.getPropertiesBunch().setDoubleProperty(FreeVelocityAnimator.velocityProperty, s);
	}

}
