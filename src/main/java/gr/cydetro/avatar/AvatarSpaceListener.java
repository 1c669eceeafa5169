package gr.cydetro.avatar;

/**
 * Hears the changes of an AvatarSpace.
 */
public interface AvatarSpaceListener {

	public void avatarAdded(Avatar a);

	public void avatarRemoved(Avatar a);

	/**
	 * Called on the event thread after a step of the space in which an animator reported a change.
	 */
	public void avatarSpaceUpdated(AvatarSpace avatarSpace);

}
