/*
 * Checks the animators on a 10 by 10 avatar facing east. It covers free movement along the
 * direction, stopping at the bounds or at a layer's feature, and DirectManipulationAnimator
 * reporting only the changes made by hand.
 */
package gr.cydetro.avatar.animator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import gr.cydetro.avatar.Avatar;
import gr.cydetro.avatar.Avatar3D;
import gr.cydetro.map.model.Layer;
import gr.cydetro.map.model.RectangularView;

import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;

import org.junit.Test;

public class AnimatorTest {

    /**
     * A direction of -PI/2 moves the avatar along +x in these tests.
     */
    private static final double EAST = -Math.PI / 2;

    @Test
    public void freeVelocityMovesAlongTheDirectionWithinTheBounds() {
        Avatar avatar = new Avatar(new RectangularView(0, 0, 10, 10));
        avatar.setDirection(EAST);
        FreeVelocityAnimator animator = new FreeVelocityAnimator(avatar, 10);
        assertTrue(animator.update(avatar, 1000));
        // Speed 10 over 1000 ms moves the centre 10 units, from 5 to 15, and y stays at 5.
        assertEquals(15, avatar.getX(), 1e-9);
        assertEquals(5, avatar.getY(), 1e-9);
        animator.setBounds(new Rectangle2D.Double(0, 0, 30, 10));
        assertTrue(animator.update(avatar, 1000));
        // A third step would put the footprint at 30..40, past the edge at 30, so the animator
        // refuses it, returns false and leaves the centre at 25.
        assertFalse(animator.update(avatar, 1000));
        assertEquals(25, avatar.getX(), 1e-9);
    }

    @Test
    public void avoidingALayerRefusesAMoveOntoItsFeature() {
        Avatar avatar = new Avatar(new RectangularView(0, 0, 10, 10));
        avatar.setDirection(EAST);
        Layer walls = new Layer("walls", new Rectangle2D.Double(25, 0, 5, 10));
        AvoidLayerFreeVelocityAnimator animator = new AvoidLayerFreeVelocityAnimator(avatar, 10, walls);
        animator.setBounds(new Rectangle2D.Double(0, 0, 100, 10));
        animator.update(avatar, 1000);
        assertEquals(15, avatar.getX(), 1e-9);
        animator.update(avatar, 1000);
        // At 10..20 the footprint is clear of the wall at 25..30; the next step, to 20..30, would
        // cover the wall, so the avatar stays where it is.
        assertEquals(15, avatar.getX(), 1e-9);
    }

    @Test
    public void directManipulationReportsOnlyAMoveByHand() {
        DirectManipulationAnimator animator = new DirectManipulationAnimator();
        Avatar3D avatar = new Avatar3D(new RectangularView(0, 0, 10, 10));
        // The first update reports true, and a repeat with nothing changed reports false.
        assertTrue(animator.update(avatar, 40));
        assertFalse(animator.update(avatar, 40));
        avatar.moveTo(5, 5, 3);
        assertTrue("height changed", animator.update(avatar, 40));
        assertFalse(animator.update(avatar, 40));
        avatar.getFootprint().transform(AffineTransform.getTranslateInstance(1, 0));
        assertTrue(animator.update(avatar, 40));
    }
}
