package gr.cydetro.avatar.mapViewer;

import gr.cydetro.avatar.Avatar;
import gr.cydetro.avatar.AvatarSpace;
import gr.cydetro.avatar.AvatarSpaceListener;

/**
 * The listener which notifies a parent AvatarPanel to repaint when
 * related AvatarSpace/s change.
 */
final class RepaintListener implements AvatarSpaceListener {

    final AvatarPanel panel;

    RepaintListener(AvatarPanel panel) {
        super();
        this.panel = panel;
    }

    public void avatarAdded(Avatar avatar) {
        panel.repaint(20L);
    }

    public void avatarRemoved(Avatar avatar) {
        panel.repaint(20L);
    }

    public void avatarSpaceUpdated(AvatarSpace avatarSpace) {
        panel.repaint(20L);
    }
}
