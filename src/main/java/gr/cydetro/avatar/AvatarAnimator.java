package gr.cydetro.avatar;

/**
 * Moves an avatar forward in time. An AvatarSpace calls it on each of its steps.
 */
public interface AvatarAnimator {

	/**
	 * Called on the first step of the space, before any update.
	 * @param a the animated avatar
	 */
	public void initialize(Avatar a);

	/**
	 * Moves the avatar forward by the given time.
	 * @param a the animated avatar
	 * @param millis the time in milliseconds
	 * @return true if the avatar has changed
	 */
	public boolean update(Avatar a, long millis);

}
