import gr.cydetro.avatar.Avatar;
import gr.cydetro.avatar.AvatarSpace;
import gr.cydetro.avatar.animator.AvoidLayerFreeVelocityAnimator;
import gr.cydetro.avatar.animator.FreeVelocityAnimator;
import gr.cydetro.avatar.mapViewer.AvatarPanel;
import gr.cydetro.avatar.painter.SimpleIconPainter;
import gr.cydetro.map.model.Layer;
import gr.cydetro.map.model.RectangularView;
import gr.cydetro.mapBoard.DrawPane;

import java.awt.Dimension;
import java.awt.geom.Rectangle2D;

import javax.swing.JFrame;
import javax.swing.UIManager;

/**
 * Does the host's part: a window with a DrawPane over a map window, an AvatarPanel on it and a
 * space of moving avatars. Prints each collision that the space reports.
 */
public class AvatarExample {

    public static void main(String[] args) {
        Rectangle2D.Double map = new Rectangle2D.Double(0, 0, 400, 300);
        DrawPane pane = new DrawPane(new RectangularView(map.x, map.y, map.width, map.height));
        pane.setPreferredSize(new Dimension(400, 300));
        AvatarPanel panel = new AvatarPanel(pane);
        pane.addLayeredComponent(panel);

        AvatarSpace space = new AvatarSpace(true);
        // heads east (direction -PI/2) inside the map window, through the flag
        Avatar runner = avatar(space, "runner", 20, 130);
        FreeVelocityAnimator free = new FreeVelocityAnimator(runner, 80);
        free.setBounds(map);
        runner.setAnimator(free);
        // heads east too, and stops before the wall (a feature of a layer: the stand-in map board does not draw it)
        Avatar careful = avatar(space, "careful", 20, 220);
        Layer walls = new Layer("walls", new Rectangle2D.Double(200, 180, 20, 120));
        AvoidLayerFreeVelocityAnimator avoiding = new AvoidLayerFreeVelocityAnimator(careful, 60, walls);
        avoiding.setBounds(map);
        careful.setAnimator(avoiding);
        Avatar flag = avatar(space, "flag", 160, 130);
        flag.setDefaultPainter(new SimpleIconPainter(UIManager.getIcon("OptionPane.informationIcon")));

        space.addAvatarCollisionListener((a, b) -> System.out.println(a.getName() + " meets " + b.getName()));
        panel.addAvatarSpace(space);

        JFrame frame = new JFrame("Avatars");
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.add(pane);
        frame.pack();
        frame.setVisible(true);
        space.start();
    }

    private static Avatar avatar(AvatarSpace space, String name, double x, double y) {
        Avatar avatar = new Avatar(new RectangularView(x, y, 20, 20));
        avatar.setName(name);
        avatar.setDirection(-Math.PI / 2);
        space.addAvatar(avatar);
        return avatar;
    }
}
