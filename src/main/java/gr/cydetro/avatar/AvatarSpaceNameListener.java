/*
 * Keeps avatar names unique within the avatar space when an avatar's name property changes.
 * propertyChange reacts only while avatarSpace.b is set and the event's property name matches
 * propertyName, ignoring case. On a clash it renames the avatar through the space, which may fire
 * this listener again. Afterwards it updates the lower-cased entries in avatarSpace.k.
 */
package gr.cydetro.avatar;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

final class AvatarSpaceNameListener implements PropertyChangeListener {
    final AvatarSpace avatarSpace;

    AvatarSpaceNameListener(AvatarSpace avatarSpace) {
        this.avatarSpace = avatarSpace;
    }
    /**
     * Built once when the class loads; it is compared with event property names without regard to
     * case.
     */
    static String propertyName = unscramble("");
    public void propertyChange(PropertyChangeEvent event) {
        if (!avatarSpace.b) {
            return;
        }
        if (!propertyName.equalsIgnoreCase(event.getPropertyName())) {
            return;
        }
        String oldName = (String) event.getOldValue();
        String newName = (String) event.getNewValue();
        Avatar avatar = (Avatar) event.getSource();
        // When the new name is taken, setName is given the unique name, so the taken name never
        // stays on this avatar.
        if (avatarSpace.containsName(newName)) {
            avatar.setName(avatarSpace.getUniqueName(avatar));
            avatarSpace.k.add(newName.toLowerCase()); // the nested rename dropped it, but another avatar holds it
        }
        // The old name is dropped before the current name is added. A rename that only changes
        // case, such as "Bob" to "bob", therefore still leaves its entry in k.
        if (oldName != null) {
            avatarSpace.k.remove(oldName.toLowerCase());
        }
        if (avatar.getName() != null) {
            avatarSpace.k.add(avatar.getName().toLowerCase());
        }
    }

    /**
     * Each character is XORed with a key chosen by its index modulo 5, and the result is interned.
     */
    private static String unscramble(String text) {
        char[] charArray = text.toCharArray();
        for (int i = 0; i < charArray.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 114;
                    break;
                case 1:
                    key = 115;
                    break;
                case 2:
                    key = 74;
                    break;
                case 3:
                    key = 52;
                    break;
                default:
                    key = 111;
                    break;
            }
            charArray[i] = (char) (charArray[i] ^ key);
        }
        return new String(charArray).intern();
    }
}
