package gr.cydetro.avatar.painter;

import javax.swing.JComponent;

/**
 * The component passed to Icon.paintIcon when painting the icons.
 */
final class IconComponent extends JComponent {
}
