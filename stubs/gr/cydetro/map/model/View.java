/*
 * Stand-in for the View of the maker's map library, which can't be had: only what this library calls.
 */
package gr.cydetro.map.model;

import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.beans.VetoableChangeSupport;
import java.io.Externalizable;

/**
 * A shape on the map with a height (z). Listeners may veto a change before it is made.
 */
public abstract class View implements Shape, Cloneable, Externalizable {
    protected double z;
    protected boolean hasVetoableListeners;
    private final VetoableChangeSupport vetoableListeners = new VetoableChangeSupport(this);

    public double getWidth() {
        return getBounds2D().getWidth();
    }

    public double getHeight() {
        return getBounds2D().getHeight();
    }

    public double getMinimumX() {
        return getBounds2D().getMinX();
    }

    public double getMinimumY() {
        return getBounds2D().getMinY();
    }

    public double getMaximumX() {
        return getBounds2D().getMaxX();
    }

    public double getMaximumY() {
        return getBounds2D().getMaxY();
    }

    public double getCenterX() {
        return getBounds2D().getCenterX();
    }

    public double getCenterY() {
        return getBounds2D().getCenterY();
    }

    public double getZ() {
        return z;
    }

    public void setZ(double z) {
        this.z = z;
    }

    /**
     * @return true if the two outlines share some area
     */
    public boolean intersects(Shape shape) {
        Area area = new Area(this);
        area.intersect(new Area(shape));
        return !area.isEmpty();
    }

    /**
     * @return true if the shape lies wholly inside this view
     */
    public boolean contains(Shape shape) {
        Area area = new Area(shape);
        area.subtract(new Area(this));
        return area.isEmpty();
    }

    /**
     * Changes this view by the transform.
     * @return this view
     */
    public abstract View transform(AffineTransform transform);

    /**
     * Changes this view by the transform and gives it the height z.
     * @return this view
     */
    public View transform(AffineTransform transform, double z) {
        transform(transform);
        setZ(z);
        return this;
    }

    protected abstract View getCloneView();

    public Object clone() {
        return getCloneView();
    }

    /**
     * Adds a listener that hears of each change before it is made and may veto it.
     */
    public void addVetoableChangeListener(VetoableChangeListener listener) {
        vetoableListeners.addVetoableChangeListener(listener);
        hasVetoableListeners = true;
    }

    /**
     * @param newView what this view is about to become
     * @return false if a listener vetoes the change
     */
    protected boolean fireViewWillChangeEvent(View newView) {
        try {
            vetoableListeners.fireVetoableChange("view", this, newView);
            return true;
        } catch (PropertyVetoException e) {
            return false;
        }
    }

    /**
     * Tells that a change was made. The stand-in keeps no listeners for made changes.
     */
    protected void fireViewChangedEvent() {
    }
}
