/*
 * Drives AvatarSpace both through its timer and directly: adding and removing avatars with their
 * listener events, the case-insensitive name rules, stepping the animators between start and stop,
 * and the collision check. Several tests make an AvatarSpaceCollisionThread by hand and call
 * checkCollisions themselves, so that each call is exactly one check with no timer running.
 */
package gr.cydetro.avatar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import gr.cydetro.map.model.RectangularView;

import java.awt.geom.AffineTransform;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingUtilities;

import org.junit.Test;

public class AvatarSpaceTest {

    /**
     * Square footprint with its corner at (x, y); the avatar's centre is (x + size/2, y + size/2),
     * so avatar("b", 5, 5, 10) sits at (10, 10).
     */
    private static Avatar avatar(String name, double x, double y, double size) {
        Avatar avatar = new Avatar(new RectangularView(x, y, size, size));
        avatar.setName(name);
        return avatar;
    }

    @Test
    public void addsAndRemovesAvatarsAndTellsListeners() {
        AvatarSpace space = new AvatarSpace(false);
        final List<String> events = new ArrayList<String>();
        space.addAvatarSpaceListener(new AvatarSpaceAdapter() {
            public void avatarAdded(Avatar a) {
                events.add("+" + a.getId());
            }
        });
        space.addAvatarSpaceListener(new AvatarSpaceAdapter() {
            public void avatarRemoved(Avatar a) {
                events.add("-" + a.getId());
            }
        });
        // Both avatars share a name, which a space without unique names accepts.
        Avatar first = new Avatar(new RectangularView(), 1), second = new Avatar(new RectangularView(), 2);
        first.setName("twin");
        second.setName("twin");
        space.addAvatar(first);
        space.addAvatar(second);
        space.removeAvatar(first);
        assertEquals(1, space.getAvatarCount());
        assertSame(second, space.getAvatar(0));
        // Each listener records only the event it overrides, so the list holds the two additions
        // and then the removal.
        assertEquals("[+1, +2, -1]", events.toString());
    }

    @Test
    public void uniqueNamesRefuseATakenNameAndRenameToAFreeOne() {
        AvatarSpace space = new AvatarSpace(true);
        Avatar alice = avatar("alice", 0, 0, 1);
        space.addAvatar(avatar("Bob", 0, 0, 1));
        space.addAvatar(alice);
        try {
            // Refused although the case differs, since the space keeps names in lower case.
            space.addAvatar(avatar("BOB", 0, 0, 1));
            fail();
        } catch (AvatarNameExistsException expected) {
        }
        alice.setName("bob");
        // Renaming to a taken name gives the first free numbered form, the same as getUniqueName
        // returns for it.
        assertEquals("bob1", alice.getName());
        try {
            space.addAvatar(avatar("bob", 0, 0, 1));
            fail("the name is still taken by Bob");
        } catch (AvatarNameExistsException expected) {
        }
        // This add succeeding shows that the rename dropped alice's old name from the space.
        space.addAvatar(avatar("Alice", 0, 0, 1));
    }

    @Test(timeout = 10000)
    public void startedSpaceStepsTheAnimatorsAndTellsListenersOnTheEventThread() throws Exception {
        AvatarSpace space = new AvatarSpace(false);
        // Caps each update at 5 ms, so every recorded time must lie between 1 and 5 ms.
        space.i = 5;
        final List<Long> steps = new CopyOnWriteArrayList<Long>();
        Avatar avatar = new Avatar();
        avatar.setAnimator(new AvatarAnimator() {
            public void initialize(Avatar a) {
                steps.add(-1L);
            }

            public boolean update(Avatar a, long millis) {
                steps.add(millis);
                return true;
            }
        });
        space.addAvatar(avatar);
        // Waits for three steps in which the animator reported a change.
        final CountDownLatch updated = new CountDownLatch(3);
        final List<Boolean> onEventThread = new CopyOnWriteArrayList<Boolean>();
        space.addAvatarSpaceListener(new AvatarSpaceAdapter() {
            public void avatarSpaceUpdated(AvatarSpace avatarSpace) {
                onEventThread.add(SwingUtilities.isEventDispatchThread());
                updated.countDown();
            }
        });
        space.start();
        updated.await();
        space.stop();
        // Lets a step under way finish before counting, then checks that no further update
        // arrives.
        Thread.sleep(200);
        int count = steps.size();
        Thread.sleep(200);

        assertEquals("no step after stop", count, steps.size());
        // initialize is recorded as -1 and must come first and only once.
        assertEquals(Long.valueOf(-1), steps.get(0));
        assertEquals(1, Collections.frequency(steps, -1L));
        for (long millis : steps.subList(1, count)) {
            assertTrue(millis + " ms", millis > 0 && millis <= 5);
        }
        assertTrue(!onEventThread.contains(false));
    }

    @Test(timeout = 10000)
    public void startedSpaceReportsACollisionOnceAndForgetsARemovedAvatar() throws Exception {
        final AvatarSpace space = new AvatarSpace(false);
        final Avatar a = avatar("a", 0, 0, 10), b = avatar("b", 5, 5, 10);
        space.addAvatar(a);
        space.addAvatar(b);
        final BlockingQueue<String> reports = new LinkedBlockingQueue<String>();
        space.addAvatarCollisionListener((avatar1, avatar2) -> reports.add(avatar1.getName() + avatar2.getName()));
        space.start();
        assertEquals("ab", reports.poll(5, TimeUnit.SECONDS));
        assertNull(reports.poll(300, TimeUnit.MILLISECONDS));
        // on the event thread, once the collision thread waits, no step can run until this is done
        SwingUtilities.invokeAndWait(() -> {
            while (space.e) {
                Thread.yield();
            }
            space.removeAvatar(b);
            space.addAvatar(b);
        });
        assertEquals("ab", reports.poll(5, TimeUnit.SECONDS));
        space.stop();
    }

    @Test
    public void collisionsOfOverlappingFootprintsEndWhenTheyPart() {
        AvatarSpace space = new AvatarSpace(false);
        Avatar a = avatar("a", 0, 0, 10), b = avatar("b", 20, 0, 10);
        // Rotated 45 degrees about its centre (-4, -4), the diamond's corners lie about 7.07 away,
        // so its bounds reach 2.07 and overlap a's box from 0 to 10. Its edge nearest a lies on x
        // + y = -0.93, while a's nearest corner (0, 0) has x + y = 0, so the outlines stay apart.
        Avatar diamond = avatar("diamond", -9, -9, 10);
        diamond.getFootprint().transform(AffineTransform.getRotateInstance(Math.PI / 4, -4, -4));
        space.addAvatar(a);
        space.addAvatar(b);
        space.addAvatar(diamond);
        List<String> reports = new ArrayList<String>();
        space.addAvatarCollisionListener((avatar1, avatar2) -> reports.add(avatar1.getName() + avatar2.getName()));
        AvatarSpaceCollisionThread thread = new AvatarSpaceCollisionThread(space);

        thread.checkCollisions();
        assertEquals("bounds meet, outlines do not", "[]", reports.toString());
        // b moves to 5..15 and overlaps a; two checks in a row still give one report.
        b.getFootprint().transform(AffineTransform.getTranslateInstance(-15, 0));
        thread.checkCollisions();
        thread.checkCollisions();
        assertEquals("[ab]", reports.toString());
        // Parting and then meeting again gives a new report.
        b.getFootprint().transform(AffineTransform.getTranslateInstance(15, 0));
        thread.checkCollisions();
        b.getFootprint().transform(AffineTransform.getTranslateInstance(-15, 0));
        thread.checkCollisions();
        assertEquals("[ab, ab]", reports.toString());

        // Listeners run in the order they were added, so the pair is recorded before this listener
        // removes b in the middle of the check.
        space.addAvatarCollisionListener((avatar1, avatar2) -> space.removeAvatar(avatar2));
        b.getFootprint().transform(AffineTransform.getTranslateInstance(15, 0));
        thread.checkCollisions();
        b.getFootprint().transform(AffineTransform.getTranslateInstance(-15, 0));
        thread.checkCollisions();
        assertEquals("a removal during the check", "[ab, ab, ab]", reports.toString());
        // Only a and the diamond remain.
        assertEquals(2, space.getAvatarCount());
    }

    @Test
    public void aMeetingDistanceReplacesTheOverlapTest() {
        AvatarSpace space = new AvatarSpace(false);
        // a is centred at (5, 5), near at (20, 5) and overlapping at (10, 5).
        Avatar a = avatar("a", 0, 0, 10), near = avatar("near", 15, 0, 10), overlapping = avatar("overlapping", 5, 0, 10);
        space.addAvatar(a);
        space.addAvatar(near);
        List<String> reports = new ArrayList<String>();
        space.addAvatarCollisionListener((avatar1, avatar2) -> reports.add(avatar1.getName() + avatar2.getName()));
        AvatarSpaceCollisionThread thread = new AvatarSpaceCollisionThread(space);

        // The centres are 15 apart and the boxes 5 apart; the distance 16 set on near makes them
        // meet anyway.
        near.setAvatarMeetingDistance(16);
        thread.checkCollisions();
        assertEquals("[anear]", reports.toString());
        space.removeAvatar(near);
        space.addAvatar(overlapping);
        // The centres are 5 apart, more than the distance 4, so the overlapping footprints give no
        // report.
        overlapping.setAvatarMeetingDistance(4);
        thread.checkCollisions();
        assertEquals("[anear]", reports.toString());
    }
}
