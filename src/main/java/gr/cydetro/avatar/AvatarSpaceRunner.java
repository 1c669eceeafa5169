package gr.cydetro.avatar;

/**
 * Runnable that fires the avatar space listener events.
 */
final class AvatarSpaceRunner implements Runnable {
    final AvatarSpace avatarSpace;

    AvatarSpaceRunner(AvatarSpace avatarSpace) {
        this.avatarSpace = avatarSpace;
    }
    
    public void run() {
        avatarSpace.fireAvatarSpaceListenerEvents();
    }

}
