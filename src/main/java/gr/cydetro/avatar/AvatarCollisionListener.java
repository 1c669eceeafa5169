package gr.cydetro.avatar;

/**
 * Hears the collisions of the avatars of an AvatarSpace.
 */
public interface AvatarCollisionListener {

	/**
	 * Called once when two avatars meet, and again only after they have parted.
	 */
	public void avatarsCollided(Avatar avatar1, Avatar avatar2);

}
