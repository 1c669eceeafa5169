/*
 * Checks the avatar panel by painting into in-memory images and reading pixels back. The first
 * test lays an AvatarPanel over a 100 by 100 DrawPane and fills it with avatars from an
 * AvatarSpace and one added directly. It paints the pane, checks which avatars were drawn, then
 * replaces Swing's RepaintManager to count the repaint requests that follow a removal. The second
 * test paints a 4 by 4 green icon with SimpleIconPainter under an identity transform and checks
 * where its pixels land, both centred and anchored.
 */
package gr.cydetro.avatar.mapViewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import gr.cydetro.avatar.Avatar;
import gr.cydetro.avatar.AvatarSpace;
import gr.cydetro.avatar.painter.DefaultAvatarPainter;
import gr.cydetro.avatar.painter.SimpleIconPainter;
import gr.cydetro.map.model.RectangularView;
import gr.cydetro.mapBoard.DrawPane;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.RepaintManager;

import org.junit.Test;

public class AvatarPanelTest {

    @Test
    public void panelPaintsTheVisibleAvatarsOfItsSpacesAndThoseAddedAlone() {
        DrawPane pane = new DrawPane(new RectangularView(0, 0, 100, 100));
        AvatarPanel panel = new AvatarPanel(pane);
        pane.addLayeredComponent(panel);
        pane.setSize(100, 100);
        // doLayout gives the panel the pane's full bounds; the pane is never shown on screen, so
        // nothing else would size the panel.
        pane.doLayout();
        AvatarSpace space = new AvatarSpace(false);
        Avatar big = new Avatar(new RectangularView(10, 10, 20, 20));
        Avatar small = new Avatar(new RectangularView(60, 60, 1, 1));
        Avatar hidden = new Avatar(new RectangularView(10, 60, 20, 20));
        hidden.setVisible(false);
        space.addAvatar(big);
        space.addAvatar(small);
        space.addAvatar(hidden);
        panel.addAvatarSpace(space);
        Avatar alone = new Avatar(new RectangularView(70, 10, 20, 20));
        alone.setDefaultPainter(new DefaultAvatarPainter(Color.BLACK, Color.BLUE));
        panel.addAvatar(alone);

        BufferedImage image = new BufferedImage(100, 100, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        pane.paint(graphics);
        graphics.dispose();
        // the map's y axis points up: map (x, y) is pixel (x, 100 - y)
        assertEquals(Color.YELLOW.getRGB(), image.getRGB(20, 80));
        // Traced through the pane's transform, big covers pixels 10..30 by 70..90, alone 70..90 by
        // 70..90 and hidden 10..30 by 20..40. Small's 1 by 1 square falls at column 60, rows 39 to
        // 40.
        assertEquals(Color.BLUE.getRGB(), image.getRGB(80, 80));
        assertEquals("cross marker", Color.WHITE.getRGB(), image.getRGB(60, 39));
        // Pixel (20, 30) lies inside hidden's area, and (50, 50) lies between all the avatars, so
        // both must keep the background colour.
        assertEquals(pane.getBackground().getRGB(), image.getRGB(20, 30));
        assertEquals(pane.getBackground().getRGB(), image.getRGB(50, 50));
        assertTrue(big.getDefaultPainter() instanceof DefaultAvatarPainter);

        final List<JComponent> repainted = new ArrayList<JComponent>();
        // Each request for a repaint is recorded instead of queued, so the count below holds every
        // dirty region asked for during the removal.
        RepaintManager.setCurrentManager(new RepaintManager() {
            public void addDirtyRegion(JComponent c, int x, int y, int w, int h) {
                repainted.add(c);
            }
        });
        try {
            space.removeAvatar(small);
            space.fireAvatarSpaceListenerEvents();
        } finally {
            // Setting null drops the recording manager, so later Swing work gets a default one
            // again.
            RepaintManager.setCurrentManager(null);
        }
        // The test expects exactly two dirty-region requests, and both must come from the panel.
        assertEquals(2, repainted.size());
        assertTrue(repainted.get(0) == panel && repainted.get(1) == panel);
    }

    @Test
    public void iconPainterPlacesTheIconAtTheCentreOrAtItsAnchorPoint() {
        BufferedImage iconImage = new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB);
        Graphics2D iconGraphics = iconImage.createGraphics();
        iconGraphics.setColor(Color.GREEN);
        iconGraphics.fillRect(0, 0, 4, 4);
        iconGraphics.dispose();
        ImageIcon icon = new ImageIcon(iconImage);
        Avatar avatar = new Avatar(new RectangularView(10, 10, 20, 20));

        BufferedImage centred = new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB);
        new SimpleIconPainter(icon).paintAvatar(avatar, centred.createGraphics(), new AffineTransform(), 1, 0);
        // The avatar's centre is pixel (20, 20), so the centred 4 by 4 icon spans 20 - 2 = 18 to
        // 21. Pixel 22 keeps the black that a new TYPE_INT_RGB image starts with.
        assertEquals(Color.GREEN.getRGB(), centred.getRGB(18, 18));
        assertEquals(Color.GREEN.getRGB(), centred.getRGB(21, 21));
        assertEquals(Color.BLACK.getRGB(), centred.getRGB(22, 22));

        BufferedImage anchored = new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB);
        new SimpleIconPainter(icon, new Point(3, 3)).paintAvatar(avatar, anchored.createGraphics(), new AffineTransform(), 1, 0);
        // Anchor (3, 3) is placed on the centre, so the icon's top-left corner is 20 - 3 = 17 and
        // it covers 17 to 20, leaving 21 black.
        assertEquals(Color.GREEN.getRGB(), anchored.getRGB(17, 17));
        assertEquals(Color.GREEN.getRGB(), anchored.getRGB(20, 20));
        assertEquals(Color.BLACK.getRGB(), anchored.getRGB(21, 21));
    }
}
