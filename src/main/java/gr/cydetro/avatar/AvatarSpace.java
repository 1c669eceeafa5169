package gr.cydetro.avatar;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.Timer;

/**
 * A space of avatars that a Swing timer steps forward in time. On each step a thread moves
 * the avatars with their animators and reports their collisions.
 */
public class AvatarSpace {
    /** Unique names on. */
    final boolean b;
    /** Busy: true while a step is under way, and until the thread first waits. */
    volatile boolean e = true;
    /** The lock over the avatars. */
    final Object f = new Object();
    /** The time the space has run, in ms. */
    long g;
    /** The timestamp of the last step. */
    long h;
    /** The longest step that the animators are updated by, in ms. */
    long i = 50;
    /** The avatars. */
    final ArrayList<Avatar> j = new ArrayList<Avatar>();
    /** The lower-case names of the avatars. */
    final HashSet<String> k = new HashSet<String>();
    /** Stopped. */
    volatile boolean o = true;
    final AvatarSpaceRunner p = new AvatarSpaceRunner(this);

    private final AvatarSpaceNameListener nameListener = new AvatarSpaceNameListener(this);
    private final CopyOnWriteArrayList<AvatarSpaceListener> listeners = new CopyOnWriteArrayList<AvatarSpaceListener>();
    private final CopyOnWriteArrayList<AvatarCollisionListener> collisionListeners = new CopyOnWriteArrayList<AvatarCollisionListener>();
    private AvatarSpaceCollisionThread thread;
    private Timer timer;

    /**
     * @param uniqueNames true if no two avatars of the space may have the same name (in any case)
     */
    public AvatarSpace(boolean uniqueNames) {
        b = uniqueNames;
    }

    /**
     * One step: marks the space busy and hands the thread the time since the last step (0 on the first).
     */
    void a() {
        e = true;
        long now = System.currentTimeMillis();
        thread.setTiming(now, h == 0 ? 0 : now - h);
    }

    /**
     * @throws AvatarNameExistsException if unique names are on and the avatar's name is taken
     */
    public void addAvatar(Avatar avatar) {
        synchronized (f) {
            if (b && containsName(avatar.getName())) {
                throw new AvatarNameExistsException(avatar.getName());
            }
            j.add(avatar);
            if (avatar.getName() != null) {
                k.add(avatar.getName().toLowerCase());
            }
        }
        avatar.addPropertyChangeListener(nameListener);
        for (AvatarSpaceListener listener : listeners) {
            listener.avatarAdded(avatar);
        }
    }

    public void removeAvatar(Avatar avatar) {
        synchronized (f) {
            if (!j.remove(avatar)) {
                return;
            }
            if (avatar.getName() != null) {
                k.remove(avatar.getName().toLowerCase());
            }
        }
        avatar.removePropertyChangeListener(nameListener);
        if (thread != null) {
            thread.forget(avatar);
        }
        for (AvatarSpaceListener listener : listeners) {
            listener.avatarRemoved(avatar);
        }
    }

    public int getAvatarCount() {
        return j.size();
    }

    public Avatar getAvatar(int index) {
        return j.get(index);
    }

    /**
     * @return true if an avatar of the space has the name, in any case
     */
    public boolean containsName(String name) {
        return name != null && k.contains(name.toLowerCase());
    }

    /**
     * @return the avatar's name, or that name followed by the first number that makes it unique in the space
     */
    public String getUniqueName(Avatar avatar) {
        String name = avatar.getName();
        for (int n = 1; containsName(name); n++) {
            name = avatar.getName() + n;
        }
        return name;
    }

    public void addAvatarSpaceListener(AvatarSpaceListener listener) {
        listeners.add(listener);
    }

    public void removeAvatarSpaceListener(AvatarSpaceListener listener) {
        listeners.remove(listener);
    }

    public void addAvatarCollisionListener(AvatarCollisionListener listener) {
        collisionListeners.add(listener);
    }

    public void removeAvatarCollisionListener(AvatarCollisionListener listener) {
        collisionListeners.remove(listener);
    }

    /**
     * Tells the listeners that the space has been updated.
     */
    public void fireAvatarSpaceListenerEvents() {
        for (AvatarSpaceListener listener : listeners) {
            listener.avatarSpaceUpdated(this);
        }
    }

    /**
     * Tells the collision listeners that the two avatars have met.
     */
    public void fireAvatarCollisionListenerEvents(Avatar avatar1, Avatar avatar2) {
        for (AvatarCollisionListener listener : collisionListeners) {
            listener.avatarsCollided(avatar1, avatar2);
        }
    }

    /**
     * Starts stepping the space forward in time.
     */
    public void start() {
        o = false;
        e = true;
        h = 0;
        thread = new AvatarSpaceCollisionThread(this);
        thread.start();
        timer = new Timer(40, new AvatarSpaceActionListener(this));
        timer.start();
    }

    /**
     * Stops stepping the space: a step under way is finished.
     */
    public void stop() {
        o = true;
        if (timer != null) {
            timer.stop();
        }
    }
}
