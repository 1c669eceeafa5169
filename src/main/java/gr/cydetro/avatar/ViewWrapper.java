/*
 * Serves as an avatar's footprint: every geometry query and test is passed straight to the wrapped
 * view. Transforms are the exception. They are refused while the avatar has a carrier. Otherwise
 * they go through applyTransform, which may let listeners veto the change, then moves the wrapped
 * view, calls avatar.b(), moves the passengers' footprints the same way and fires a change event.
 */
package gr.cydetro.avatar;

import gr.cydetro.map.model.View;
import gr.cydetro.map.model.ViewChangeVetoException;

import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.PathIterator;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;

/**
 * A helper class used as the footprint of an Avatar. It delegates to a wrapped view
 * and moves the avatar's passengers along when transformed.
 */
public class ViewWrapper extends View {
    /**
     * The avatar whose carrier and passengers decide how transforms are handled.
     */
    private Avatar avatar;
    /**
     * The view that receives every delegated call and holds the actual geometry.
     */
    private View view;

    /** Source version information. */
    public static final String SRC_VERSION_INFO = unscramble("");

    /** Serialization Id. */
    private static final long serialVersionUID = 20030518L;

    public ViewWrapper(Avatar avatar, View view) {
        this.avatar = avatar;
        this.view = view;
    }

    /**
     * The copy keeps the same avatar and wraps a clone of the view, so changing the copy leaves
     * this footprint unchanged.
     */
    protected View getCloneView() {
        return (new ViewWrapper(avatar, (View) view.clone()));
    }

    @Override
    public double getWidth() {
        return view.getWidth();
    }

    @Override
    public double getHeight() {
        return view.getHeight();
    }

    @Override
    public double getMinimumX() {
        return view.getMinimumX();
    }

    @Override
    public double getMinimumY() {
        return view.getMinimumY();
    }

    @Override
    public double getMaximumX() {
        return view.getMaximumX();
    }

    @Override
    public double getMaximumY() {
        return view.getMaximumY();
    }

    @Override
    public double getCenterX() {
        return view.getCenterX();
    }

    @Override
    public double getCenterY() {
        return view.getCenterY();
    }

    @Override
    public double getZ() {
        return view.getZ();
    }

    @Override
    public void setZ(double z) {
        view.setZ(z);
    }

    @Override
    public boolean intersects(Shape shape) {
        return view.intersects(shape);
    }

    @Override
    public boolean contains(Shape shape) {
        return view.contains(shape);
    }

    @Override
    public View transform(AffineTransform transform) {
        // A carried avatar cannot be moved directly. It moves only when its carrier's
        // applyTransform reaches it, and that path skips this check.
        if (avatar.getCarrier() != null) {
            throw new IllegalStateException(messages[1] + avatar.getName() + messages[0] + avatar.getCarrier().getName());
        } else {
            return applyTransform(transform);
        }
    }

    private View applyTransform(AffineTransform transform) {
        // The transform is first tried on a clone. If a listener vetoes it, the exception is
        // thrown before the real view is touched.
        if (hasVetoableListeners) {
            View cloneView = (View) view.clone();
            cloneView.transform(transform);
            if (!fireViewWillChangeEvent(cloneView)) {
                throw new ViewChangeVetoException(this);
            }
            view.transform(transform);
            avatar.b();
        } else {
            view.transform(transform);
            avatar.b();
        }
        ArrayList<Avatar> passengers = avatar.getPassengers();
        if (passengers != null) {
            // Each passenger's footprint is cast to ViewWrapper and given the same transform.
            // Through its own applyTransform, every passenger's passengers move as well.
            for (int i = passengers.size() - 1; i >= 0; i--) {
                ((ViewWrapper) passengers.get(i).getFootprint()).applyTransform(transform);
            }
        }
        // Listeners are told of the change only after the whole group of carrier and passengers
        // has moved.
        fireViewChangedEvent();
        return this;
    }

    @Override
    public View transform(AffineTransform transform, double z) {
        // The vetoable listeners see the combined change, transform plus new z, on a single clone.
        // The call to transform below may then ask them again about the transform alone.
        if (hasVetoableListeners) {
            View cloneView = getCloneView();
            cloneView.transform(transform);
            cloneView.setZ(z);
            if (!fireViewWillChangeEvent(cloneView)) {
                throw new ViewChangeVetoException(this);
            }
        }
        View transformed = transform(transform);
        // z is set after the move, and only if transform did not throw.
        setZ(z);
        return transformed;
    }

    @Override
    public Rectangle getBounds() {
        return view.getBounds();
    }

    @Override
    public Rectangle2D getBounds2D() {
        return view.getBounds2D();
    }

    @Override
    public boolean contains(double x, double y) {
        return view.contains(x, y);
    }

    @Override
    public boolean contains(Point2D point) {
        return view.contains(point);
    }

    @Override
    public boolean intersects(double x, double y, double w, double h) {
        return view.intersects(x, y, w, h);
    }

    @Override
    public boolean intersects(Rectangle2D rectangle2D) {
        return view.intersects(rectangle2D);
    }

    @Override
    public boolean contains(double x, double y, double w, double h) {
        return view.contains(x, y, w, h);
    }

    @Override
    public boolean contains(Rectangle2D rectangle2D) {
        return view.contains(rectangle2D);
    }

    @Override
    public PathIterator getPathIterator(AffineTransform at) {
        return view.getPathIterator(at);
    }

    @Override
    public PathIterator getPathIterator(AffineTransform at, double flatness) {
        return view.getPathIterator(at, flatness);
    }

    /**
     * Reads nothing from the stream.
     */
    public void readExternal(ObjectInput objectInput) throws IOException, ClassNotFoundException {
    }

    /**
     * Writes nothing to the stream.
     */
    public void writeExternal(ObjectOutput objectOutput) throws IOException {
    }

    /**
     * Parts of the message for a carried avatar. messages[1] comes before the avatar's name and
     * messages[0] before the carrier's name.
     */
    private static String[] messages = new String[2];
    static {
        messages[0] = unscramble("");
        messages[1] = unscramble("");
    }

    /**
     * Each character is XORed with a key chosen by its index modulo 5; indices 3 and 4 share one
     * key. The result is interned.
     */
    private static String unscramble(String text) {
        char[] charArray = text.toCharArray();
        for (int i = 0; i < charArray.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 99;
                    break;
                case 1:
                    key = 114;
                    break;
                case 2:
                    key = 61;
                    break;
                default:
                    key = 125;
                    break;
            }
            charArray[i] = (char) (charArray[i] ^ key);
        }
        return new String(charArray).intern();
    }
}
