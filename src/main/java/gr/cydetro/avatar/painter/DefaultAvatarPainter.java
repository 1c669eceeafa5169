/*
 * Paints an avatar either as its filled, outlined footprint or, when the footprint is at most
 * twice scaleInUPP in both width and height, as a small white cross centred on the footprint's
 * centre. The cross image is built by the first constructor call and shared by every instance.
 */
package gr.cydetro.avatar.painter;

import gr.cydetro.avatar.Avatar;
import gr.cydetro.avatar.AvatarPainter;
import gr.cydetro.map.model.View;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.GraphicsEnvironment;
import java.awt.Transparency;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;

/**
 * A simple painter class who paints the Avatar's shape, or
 * a cross at the avatar's center when the avatar is too small.
 */
public class DefaultAvatarPainter implements AvatarPainter {

    private Color outlineColor;
    private Color fillColor;
    /**
     * Scratch point reused by every paintAvatar call and overwritten each time.
     */
    private Point2D.Double center = new Point2D.Double();
    private static BufferedImage marker = null;

    /**
     * Class constructor
     */
    public DefaultAvatarPainter(Color lineColor, Color fillColor) {
        super();
        this.outlineColor = lineColor;
        this.fillColor = fillColor;
        if (marker == null) {
            //draw a cross to use as marker
            marker = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice().getDefaultConfiguration().
                    createCompatibleImage(6, 6, Transparency.TRANSLUCENT);
            Graphics2D graphics = marker.createGraphics();
            graphics.setColor(Color.white);
            graphics.drawLine(0, 0, 5, 5);
            graphics.drawLine(0, 5, 5, 0);
            graphics.dispose();
        }
    }

    public void paintAvatar(Avatar avatar, Graphics2D graphics, AffineTransform finalMapWindowToPanelTransform, double scaleInUPP, double angle) {
        if (!avatar.isVisible()) {
            return;
        }
        View footprint = avatar.getFootprint();
        // Saved so the shape branch can undo its transform afterwards.
        AffineTransform panelTransform = graphics.getTransform();
        //draw a cross marker instead of the shape if the avatar's size is too small
        if ((footprint.getWidth() <= scaleInUPP * 2) && (footprint.getHeight() <= scaleInUPP * 2)) {
            graphics.setColor(fillColor);
            center.setLocation(footprint.getCenterX(), footprint.getCenterY());
            // Maps the centre from map to panel coordinates in place.
            finalMapWindowToPanelTransform.transform(center, center);
            // Shifts by half the 6-pixel marker to centre it, e.g. a centre of (100.7, 50.2) draws
            // at (97, 47).
            graphics.drawImage(marker, (int) (center.x - 3d), (int) (center.y - 3d), null);
            return;
        } else {
            // The footprint is in map coordinates, so the graphics is transformed rather than the
            // shape.
            graphics.transform(finalMapWindowToPanelTransform);
            graphics.setColor(fillColor);
            graphics.fill(footprint);
            graphics.setColor(outlineColor);
        }
        graphics.draw(footprint);
        // Restores the transform so later painting on the shared graphics is unaffected.
        graphics.setTransform(panelTransform);
    }
    public final static String SRC_VERSION_INFO = "".intern();
}
