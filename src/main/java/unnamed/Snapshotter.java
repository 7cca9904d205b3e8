package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.concurrent.Semaphore;

/**
 * Saves the live stats session of the store into the OSP preferences under "OspCurrent", so a
 * later process start restores it (SessionCallbacks). flush() posts one save to the main thread;
 * further calls before it runs add nothing. Saves hold the lock, so two never overlap.
 */
final class Snapshotter {
    final OspManager owner;
    final SessionStore store;
    final Semaphore lock = new Semaphore(1);
    /** The posted save that has not run yet, or null. */
    Runnable pendingSave;

    Snapshotter(OspManager owner, SessionStore store) {
        this.owner = owner;
        this.store = store;
    }

    final SessionStore getStore() {
        return store;
    }

    final void clearPending() {
        pendingSave = null;
    }

    /**
     * Makes sure the session is loaded, so a save never writes an empty record over a stored one.
     */
    final void prepare() {
        store.getSession();
    }

    final void flush() {
        UiThreads.init();
        if (pendingSave != null) {
            return;
        }
        pendingSave = new Runnable() {
            @Override
            public void run() {
                clearPending();
                save();
            }
        };
        UiThreads.post(pendingSave);
    }

    final void save() {
        lock.acquireUninterruptibly();
        try {
            prepare();
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            RecordSerializer.writeStream(stream, store.getSession());
            owner.getPreferences().putBytes("OspCurrent", stream.toByteArray());
        } catch (IOException e) {
            // The previous snapshot stays; the next flush tries again.
        } finally {
            lock.release();
        }
    }
}
