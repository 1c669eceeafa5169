/*
 * Checks how an Avatar's footprint behaves: a carrier drags its passengers, and a carried or
 * vetoed avatar cannot be moved on its own. It also checks that Avatar3D moves to a point and a
 * height, and that a Java serialization round trip keeps each field and leaves a footprint that
 * still moves the avatar.
 */
package gr.cydetro.avatar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import gr.cydetro.map.model.RectangularView;
import gr.cydetro.map.model.ViewChangeVetoException;

import java.awt.geom.AffineTransform;
import java.beans.PropertyVetoException;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.junit.Test;

public class AvatarTest {

    private static final AffineTransform RIGHT_10 = AffineTransform.getTranslateInstance(10, 0);

    @Test
    public void aCarrierMovesItsPassengersAndAVetoStopsAMove() {
        Avatar carrier = new Avatar(new RectangularView(0, 0, 10, 10));
        Avatar passenger = new Avatar(new RectangularView(2, 2, 2, 2));
        carrier.addPassenger(passenger);
        // The passenger's centre goes from 3 to 13 along with the carrier.
        carrier.getFootprint().transform(RIGHT_10);
        assertEquals(13, passenger.getX(), 1e-9);
        try {
            // A carried avatar's own footprint refuses a move.
            passenger.getFootprint().transform(RIGHT_10);
            fail();
        } catch (IllegalStateException expected) {
        }
        carrier.removePassenger(passenger);
        passenger.getFootprint().transform(RIGHT_10);
        // Once released, the passenger moves by itself, from 13 to 23.
        assertEquals(23, passenger.getX(), 1e-9);

        carrier.getFootprint().addVetoableChangeListener(e -> {
            throw new PropertyVetoException("no", e);
        });
        try {
            carrier.getFootprint().transform(RIGHT_10);
            fail();
        } catch (ViewChangeVetoException expected) {
        }
        // The vetoed move leaves the carrier's centre where the first move put it: 5 + 10 = 15.
        assertEquals(15, carrier.getX(), 1e-9);
    }

    @Test
    public void avatar3DMovesToAPointAndAHeight() {
        Avatar3D avatar = new Avatar3D(new RectangularView(0, 0, 2, 2));
        avatar.moveTo(40, 50, 7);
        assertEquals(40, avatar.getX(), 1e-9);
        assertEquals(50, avatar.getY(), 1e-9);
        assertEquals(7, avatar.getZ(), 1e-9);
    }

    /**
     * Writes the object with Java serialization and reads a new one back; for an Avatar this runs
     * writeExternal and then readExternal.
     */
    private static Object readBack(Object written) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bytes);
        out.writeObject(written);
        out.close();
        return new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
    }

    @Test
    public void avatarsReadBackWithTheirState() throws Exception {
        Avatar avatar = new Avatar(new RectangularView(1, 2, 4, 6), 7);
        avatar.setName("saved");
        avatar.setDirection(1.5);
        avatar.setAvatarMeetingDistance(3);
        avatar.setVisible(false);
        avatar.getPropertiesBunch().setIntegerProperty("count", 5);
        Avatar copy = (Avatar) readBack(avatar);
        assertEquals(7, copy.getId());
        assertEquals("saved", copy.getName());
        assertEquals(1.5, copy.getDirection(), 0);
        assertEquals(3, copy.getAvatarMeetingDistance(), 0);
        assertFalse(copy.isVisible());
        assertEquals(5, copy.getPropertiesBunch().getIntegerProperty("count"));
        // The centre of the 4 by 6 view at (1, 2) is (3, 5).
        assertEquals(3, copy.getX(), 1e-9);
        // The copy's footprint is wrapped anew on reading, so moving it still updates the centre.
        copy.getFootprint().transform(RIGHT_10);
        assertEquals(13, copy.getX(), 1e-9);
        assertEquals(5, copy.getY(), 1e-9);

        Avatar3D avatar3D = new Avatar3D(new RectangularView(0, 0, 2, 2));
        avatar3D.moveTo(1, 1, 9);
        // Avatar3D's height survives the round trip too.
        assertEquals(9, ((Avatar3D) readBack(avatar3D)).getZ(), 1e-9);
    }
}
