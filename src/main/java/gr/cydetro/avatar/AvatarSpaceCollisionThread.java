package gr.cydetro.avatar;

import gr.cydetro.map.model.View;

import java.awt.geom.Point2D;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.SwingUtilities;

/**
 * This class moves all the avatars forward in time using their animators.
 * During this process it also checks for collisions between avatars and keeps track of them.
 */
class AvatarSpaceCollisionThread extends Thread {
    private long elapsed;
    private long timestamp;
    private HashMap<Avatar, ArrayList<Avatar>> collisions = new HashMap<Avatar, ArrayList<Avatar>>();
    final AvatarSpace avatarSpace;

    public AvatarSpaceCollisionThread(AvatarSpace avatarSpace) {
        super();
        this.avatarSpace = avatarSpace;
        setDaemon(true);
    }

    @Override
    public void run() {
        while (!avatarSpace.o) {
            // Simple synchronization mechanism
            synchronized (this) {
                try {
                    avatarSpace.e = false;
                    wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            boolean changed = false;
            ArrayList<Avatar> avatars;
            synchronized (avatarSpace.f) {
                avatars = new ArrayList<Avatar>(avatarSpace.j);
            }
            if (elapsed == 0) {
                for (int i = 0, length = avatars.size(); i < length; i++) {
                    AvatarAnimator animator = avatars.get(i).getAnimator();
                    if (animator != null) {
                        animator.initialize(avatars.get(i));
                    }
                }
                checkCollisions();
            } else {
                long millis = elapsed;
                do {
                    long dt;
                    if (millis > avatarSpace.i) {
                        dt = avatarSpace.i;
                        millis -= avatarSpace.i;
                    } else {
                        dt = millis;
                        millis = 0;
                    }
                    for (int i = 0, length = avatars.size(); i < length; i++) {
                        AvatarAnimator animator = avatars.get(i).getAnimator();
                        if (animator != null) {
                            changed |= animator.update(avatars.get(i), dt);
                        }
                    }
                    checkCollisions();

                } while (millis > 0);
            }
            avatarSpace.g += elapsed;
            avatarSpace.h = timestamp;

            if (changed) {
                try {
                    SwingUtilities.invokeAndWait(avatarSpace.p);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Checks every pair of avatars in the space for collisions, records and fires new ones
     * and forgets the ones that have ended.
     */
    void checkCollisions() {
        boolean collide;
        ArrayList<Avatar> avatars;
        synchronized (avatarSpace.f) {
            avatars = new ArrayList<Avatar>(avatarSpace.j);
        }
        for (int i = 0, size = avatars.size(); i < size - 1; i++) {
            double d1 = avatars.get(i).getAvatarMeetingDistance();
            View avatar1Footprint = avatars.get(i).getFootprint();
            for (int j = i + 1; j < size; j++) {
                double d2 = avatars.get(j).getAvatarMeetingDistance();
                View avatar2Footprint = avatars.get(j).getFootprint();
                if (d1 >= 0 || d2 >= 0) {
                    // A meeting distance is set: the centers are tested against the meeting circles
                    double cx1 = avatar1Footprint.getCenterX();
                    double cy1 = avatar1Footprint.getCenterY();
                    double cx2 = avatar2Footprint.getCenterX();
                    double cy2 = avatar2Footprint.getCenterY();
                    double dc = Point2D.distanceSq(cx1, cy1, cx2, cy2);
                    collide = (d1 >= 0 && dc < d1 * d1)
                            || (d2 >= 0 && dc < d2 * d2);
                    if (collide) {
                        if (!isColliding(avatars.get(i), avatars.get(j))) {
                            addCollision(avatars.get(i), avatars.get(j));
                            avatarSpace.fireAvatarCollisionListenerEvents(avatars.get(i), avatars.get(j));
                        }
                    } else { // signal end of collision
                        removeCollision(avatars.get(i), avatars.get(j));
                    }
                } else { // bounding rectangle test followed by the actual overlap test
                    collide = avatar1Footprint.intersects(
                            avatar2Footprint.getMinimumX(),
                            avatar2Footprint.getMinimumY(),
                            avatar2Footprint.getWidth(),
                            avatar2Footprint.getHeight());
                    if (collide) {
                        collide = avatar1Footprint.intersects(avatar2Footprint);
                        if (collide) {
                            if (!isColliding(avatars.get(i), avatars.get(j))) {
                                addCollision(avatars.get(i), avatars.get(j));
                                avatarSpace.fireAvatarCollisionListenerEvents(avatars.get(i), avatars.get(j));
                            }

                        } else {
                            removeCollision(avatars.get(i), avatars.get(j));
                        }
                    } else {
                        removeCollision(avatars.get(i), avatars.get(j));
                    }
                }
            }
        }
    }

    /**
     * Records a collision of avatar2 with avatar1 in the collisions data structure.
     * @param avatar1 avatar one from pair
     * @param avatar2 avatar two from pair
     */
    synchronized void addCollision(Avatar avatar1, Avatar avatar2) {
        ArrayList<Avatar> avatars = collisions.get(avatar1);
        if (avatars == null) {
            ArrayList<Avatar> newAvatars = new ArrayList<Avatar>();
            newAvatars.add(avatar2);
            collisions.put(avatar1, newAvatars);
        } else {
            if (!avatars.contains(avatar2)) {
                avatars.add(avatar2);
            }
        }
    }

    /**
     * Removes avatar2 from the collisions recorded for avatar1, dropping the entry once it is empty.
     * @param avatar1 avatar one from pair
     * @param avatar2 avatar two from pair
     */
    synchronized void removeCollision(Avatar avatar1, Avatar avatar2) {
        ArrayList<Avatar> avatars = collisions.get(avatar1);
        if (avatars != null) {
            avatars.remove(avatar2);
            if (avatars.size() == 0) {
                collisions.remove(avatar1);
            }
        }
    }

    /**
     * @param avatar1 avatar one from pair
     * @param avatar2 avatar two from pair
     * @return true if a collision of the two avatars is recorded
     */
    synchronized boolean isColliding(Avatar avatar1, Avatar avatar2) {
        ArrayList<Avatar> avatars = collisions.get(avatar1);
        if (avatars != null) {
            return avatars.contains(avatar2);
        }
        return false;
    }

    /**
     * Removes an avatar from the collisions data structure.
     *
     * @param avatar the avatar to remove from the data structure.
     */
    synchronized void forget(Avatar avatar) {
        collisions.remove(avatar);
        for (ArrayList<Avatar> avatars : collisions.values()) {
            avatars.remove(avatar);
        }
    }

    /**
     * Sets the timing parameters and wakes the thread to process them.
     *
     * @param timestamp the timestamp stored in the avatar space after processing.
     * @param elapsed   the time to move the avatars forward by.
     */
    void setTiming(long timestamp, long elapsed) {
        this.timestamp = timestamp;
        this.elapsed = elapsed;
        synchronized (this) {
            notify();
        }
    }

}
