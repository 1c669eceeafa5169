/*
 * Stand-in for the DrawPane of the maker's map board, which can't be had: a plain Swing panel that
 * shows a map window fitted to its size, with no map drawing, and lays its LayeredComponents over it.
 */
package gr.cydetro.mapBoard;

import gr.cydetro.map.model.RectangularView;
import gr.cydetro.map.model.View;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.geom.AffineTransform;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import javax.swing.JPanel;

/**
 * Shows a map window, north up, fitted to the size of the pane.
 */
public class DrawPane extends JPanel {
    private final Lock renderLock = new ReentrantLock();
    private final View mapWindow;
    private View lastRenderedView;
    private AffineTransform lastPositionTransform;
    private double scaleInUPP;

    /**
     * @param mapWindow the part of the map to show
     */
    public DrawPane(View mapWindow) {
        super(null);
        this.mapWindow = mapWindow;
    }

    /**
     * Lays the component over this pane: one with a higher z order lies over one with a lower.
     */
    public void addLayeredComponent(LayeredComponent component) {
        int index = 0;
        while (index < getComponentCount() && ((LayeredComponent) getComponent(index)).getZOrder() > component.getZOrder()) {
            index++;
        }
        add((Component) component, index);
    }

    public void doLayout() {
        for (Component component : getComponents()) {
            component.setBounds(0, 0, getWidth(), getHeight());
        }
    }

    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        renderLock.lock();
        try {
            double width = getWidth(), height = getHeight();
            scaleInUPP = Math.max(mapWindow.getWidth() / width, mapWindow.getHeight() / height);
            double centerX = mapWindow.getCenterX(), centerY = mapWindow.getCenterY();
            lastPositionTransform = new AffineTransform(1 / scaleInUPP, 0, 0, -1 / scaleInUPP,
                    width / 2 - centerX / scaleInUPP, height / 2 + centerY / scaleInUPP);
            lastRenderedView = new RectangularView(centerX - width * scaleInUPP / 2, centerY - height * scaleInUPP / 2,
                    width * scaleInUPP, height * scaleInUPP);
        } finally {
            renderLock.unlock();
        }
    }

    /**
     * @return the lock held while the map is rendered
     */
    public Lock getRenderLock() {
        return renderLock;
    }

    /**
     * @return the map area shown at the last painting, or null before the first
     */
    public View getLastRenderedView() {
        return lastRenderedView;
    }

    /**
     * @return the transform from map to pane coordinates of the last painting
     */
    public AffineTransform getLastPositionTransform() {
        return lastPositionTransform;
    }

    /**
     * @return the map units a pixel of the last painting
     */
    public double getScaleInUPP() {
        return scaleInUPP;
    }

    /**
     * @return the rotation of the last painting: the stand-in does not rotate the map
     */
    public double getLastRotation() {
        return 0;
    }
}
