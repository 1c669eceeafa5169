package gr.cydetro.avatar.mapViewer;

import gr.cydetro.avatar.Avatar;
import gr.cydetro.avatar.AvatarPainter;
import gr.cydetro.avatar.AvatarSpace;
import gr.cydetro.avatar.AvatarSpaceListener;
import gr.cydetro.avatar.painter.DefaultAvatarPainter;
import gr.cydetro.map.model.RectangularView;
import gr.cydetro.map.model.View;
import gr.cydetro.mapBoard.DrawPane;
import gr.cydetro.mapBoard.LayeredComponent;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;
import java.util.ArrayList;

import javax.swing.JPanel;

/**
 * This component paints avatars (found in avatarSpaces) over a DrawPane.
 */
public class AvatarPanel extends JPanel implements LayeredComponent {

    private DrawPane pane;
    private ArrayList<Object> items; //{Avatar|AvatarSpace}
    private AvatarSpaceListener listener = new RepaintListener(this);

    /**
     * Creates a new AvatarPanel to draw Avatars and AvatarSpace on the given DrawPane.
     * @param pane The DrawPane on which to paint
     */
    public AvatarPanel(DrawPane pane) {
        super(null);
        this.pane = pane;
        setOpaque(false);
        setDoubleBuffered(true);
        items = new ArrayList<Object>();
    }

    /**
     * Adds the given AvatarSpace (if not already added).
     */
    public synchronized void addAvatarSpace(AvatarSpace avatarSpace) {
        if (!items.contains(avatarSpace)) {
            items.add(avatarSpace);
            avatarSpace.addAvatarSpaceListener(listener);
            repaint();
        }
    }

    /**
     * Removes the given AvatarSpace (if present).
     */
    public synchronized void removeAvatarSpace(AvatarSpace avatarSpace) {
        if (items.contains(avatarSpace)) {
            items.remove(avatarSpace);
            avatarSpace.removeAvatarSpaceListener(listener);
            repaint();
        }
    }

    /**
     * Adds the given Avatar (if not already added).
     */
    public synchronized void addAvatar(Avatar avatar) {
        if (!items.contains(avatar)) {
            items.add(avatar);
            repaint();
        }
    }

    /**
     * Removes the given Avatar (if present).
     */
    public synchronized void removeAvatar(Avatar avatar) {
        items.remove(avatar);
        repaint();
    }

    /**
     * Asks from this layer to repaint areas marked as 'dirty'.
     * This panel does nothing here; it paints in paintComponent.
     * @param lackingViewSlots positions of the map views containing dirty areas
     * @param newMapView the view to which this layer should fit its data
     * @param finalMapWindowToPanelTransform the transformation for drawing from map coordinates to screen coordinates
     */
    public void dirtyMapRepainting(ArrayList lackingViewSlots, RectangularView newMapView, AffineTransform finalMapWindowToPanelTransform, AffineTransform finalScreenToMapWindowTransform, View newMapWindow, double viewportWidth, double viewportHeight) {
    }

    public int getZOrder() {
        return 8888;
    }

    public boolean mouseEvent(MouseEvent e, DrawPane c) {
        return false;
    }

    /**
     * Disposes native resources (if any) for this panel.
     */
    public void disposeResources() {
    }

    protected synchronized void paintComponent(Graphics screenGraphics) {
        //render all AvatarSpaces and Avatars
        pane.getRenderLock().lock();
        try {
            for (int i = 0, items_n = items.size(); i < items_n; i++) {
                Object item = items.get(i);
                AvatarSpace avatarSpace = item instanceof AvatarSpace ? (AvatarSpace) item : null;

                //draw directly on this panel's graphics
                Graphics2D graphics = (Graphics2D) screenGraphics.create();
                View mapWindow = pane.getLastRenderedView();
                AvatarPainter painter;
                if (mapWindow != null) {
                    AffineTransform finalMapWindowToPanelTransform = pane.getLastPositionTransform();
                    double scaleInUPP = pane.getScaleInUPP();
                    double angle = pane.getLastRotation();
                    try {
                        //render the current avatar, or the avatars of the current space, on the avatar panel
                        for (int j = 0, space_n = avatarSpace == null ? 1 : avatarSpace.getAvatarCount(); j < space_n; j++) {
                            Avatar avatar = avatarSpace == null ? (Avatar) item : avatarSpace.getAvatar(j);
                            if (mapWindow.intersects(avatar.getFootprint())) {
                                painter = avatar.getDefaultPainter();
                                if (painter == null) {
                                    painter = new DefaultAvatarPainter(Color.RED, Color.YELLOW);
                                    avatar.setDefaultPainter(painter);
                                }
                                painter.paintAvatar(avatar, graphics, (AffineTransform) finalMapWindowToPanelTransform.clone(), scaleInUPP, angle);
                            }
                        }
                    } catch (IndexOutOfBoundsException ioobe) {
                        //ignore this
                    }
                } else {
                    //nothing rendered yet, so there is nothing to paint over
                    graphics.dispose();
                    return;
                }
                graphics.dispose();
            }
        } finally {
            pane.getRenderLock().unlock();
        }
    }
    public static int mode;
    public final static String SRC_VERSION_INFO = "".intern();
}
