/*
 * Stand-in for the RectangularView of the maker's map library, which can't be had: only what this library calls.
 */
package gr.cydetro.map.model;

import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.geom.Path2D;
import java.awt.geom.PathIterator;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * A rectangle on the map that keeps its outline under any transform.
 */
public class RectangularView extends View {
    private Path2D.Double outline;

    public RectangularView() {
        this(0d, 0d, 0d, 0d);
    }

    public RectangularView(double x, double y, double width, double height) {
        outline = new Path2D.Double(new Rectangle2D.Double(x, y, width, height));
    }

    protected View getCloneView() {
        RectangularView clone = new RectangularView();
        clone.outline = (Path2D.Double) outline.clone();
        clone.z = z;
        return clone;
    }

    public View transform(AffineTransform transform) {
        outline.transform(transform);
        return this;
    }

    public Rectangle getBounds() {
        return outline.getBounds();
    }

    public Rectangle2D getBounds2D() {
        return outline.getBounds2D();
    }

    public boolean contains(double x, double y) {
        return outline.contains(x, y);
    }

    public boolean contains(Point2D point) {
        return outline.contains(point);
    }

    public boolean intersects(double x, double y, double w, double h) {
        return outline.intersects(x, y, w, h);
    }

    public boolean intersects(Rectangle2D rectangle) {
        return outline.intersects(rectangle);
    }

    public boolean contains(double x, double y, double w, double h) {
        return outline.contains(x, y, w, h);
    }

    public boolean contains(Rectangle2D rectangle) {
        return outline.contains(rectangle);
    }

    public PathIterator getPathIterator(AffineTransform at) {
        return outline.getPathIterator(at);
    }

    public PathIterator getPathIterator(AffineTransform at, double flatness) {
        return outline.getPathIterator(at, flatness);
    }

    public void writeExternal(ObjectOutput out) throws IOException {
        out.writeObject(outline);
        out.writeDouble(z);
    }

    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        outline = (Path2D.Double) in.readObject();
        z = in.readDouble();
    }
}
