package gr.cydetro.avatar.painter;

import gr.cydetro.avatar.Avatar;
import gr.cydetro.avatar.AvatarPainter;

import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;

import javax.swing.Icon;
import javax.swing.JComponent;

/**
 * A simple AvatarPainter who paints its given icon at the center
 * of the Avatar's position.
 */
public class SimpleIconPainter implements AvatarPainter {

    private Icon icon;
    private float iconHalfWidth;
    private float iconHalfHeight;
    private Point anchorPoint;
    private final static JComponent component = new IconComponent();
    private final Point2D.Double location = new Point2D.Double();

    /**
     * Constructs an SimpleIconPainter with the given icon, as its painting
     * icon. The icon's anchor point is null, so the icon is painted centered
     * in avatar's position.
     * @param icon
     */
    public SimpleIconPainter(Icon icon) {
        this(icon, null);
    }

    /**
     * Constructs an SimpleIconPainter with the given icon, as its painting icon,
     * and the given anchor point.
     * @param icon
     * @param anchorPoint
     */
    public SimpleIconPainter(Icon icon, Point anchorPoint) {
        super();
        setIcon(icon);
        setAnchorPoint(anchorPoint);
    }

    /**
     * Gets the icon which is painted for each avatar.
     * @return the icon which is painted for each avatar.
     */
    public Icon getIcon() {
        return icon;
    }

    /**
     * Sets the icon which is painted for each avatar (if null, nothing is painted).
     */
    public void setIcon(Icon icon) {
        this.icon = icon;
        if (icon != null) {
            this.iconHalfWidth = icon.getIconWidth() / 2;
            this.iconHalfHeight = icon.getIconHeight() / 2;
        }
    }

    /**
     * Gets the current anchor point when the icon is painted.
     * @return the current anchor point when the icon is painted.
     */
    public Point getAnchorPoint() {
        return anchorPoint;
    }

    /**
     * Sets the anchor point when the icon is painted (the anchor point
     * is the point of the icon which will be placed at the avatar's center.
     * This relates to the top left corner of the icon.
     * If this is null, the icon will be painted centered at the avatar's center.
     */
    public void setAnchorPoint(Point anchorPoint) {
        this.anchorPoint = anchorPoint;
    }

    public void paintAvatar(Avatar avatar, Graphics2D graphics, AffineTransform finalMapWindowToPanelTransform, double scaleInUPP, double angle) {
        if (!avatar.isVisible()) {
            return;
        }
        if (icon != null) {
            location.setLocation(avatar.getFootprint().getCenterX(), avatar.getFootprint().getCenterY());
            finalMapWindowToPanelTransform.transform(location, location);
            if (anchorPoint != null) {
                icon.paintIcon(component, graphics, (int) (location.x - anchorPoint.x), (int) (location.y - anchorPoint.y));
            } else {
                icon.paintIcon(component, graphics, (int) (location.x - iconHalfWidth), (int) (location.y - iconHalfHeight));
            }
        }
    }
    public static int mode;
    public final static String SRC_VERSION_INFO = "".intern();
}
