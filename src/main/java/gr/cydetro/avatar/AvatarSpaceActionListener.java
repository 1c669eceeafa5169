package gr.cydetro.avatar;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action listener that advances the avatar space unless its busy flag is set.
 */
final class AvatarSpaceActionListener implements ActionListener {
    final AvatarSpace avatarSpace;

    AvatarSpaceActionListener(AvatarSpace avatarSpace) {
        this.avatarSpace = avatarSpace;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        try {
            if (!avatarSpace.e) {
                avatarSpace.a();
            }
        } catch (Exception e) {
            e.printStackTrace(); // todo handle
        }
    }
}
