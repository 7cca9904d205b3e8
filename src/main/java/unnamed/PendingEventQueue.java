/*
 * Holds back fragment transitions until no outside fragment holds a lock and no Marker fragment is
 * up. Waiting transitions sit in pending. unlock and Marker detachment schedule a QueueFlushTask,
 * which flushes and then tells the IdleListener if the queue is idle. FragmentTracker reads and
 * changes items, modalCount and the lock depth.
 */
package unnamed;

import android.support.v4.app.Fragment;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;

public final class PendingEventQueue {
    private final EventSink host;
    public final Deque<FragmentTransition> pending = new ArrayDeque<>();
    private final QueueFlushTask flushTask = new QueueFlushTask(this);
    /**
     * Fragments submitted here that are still attached; FragmentTracker uses this list to tell
     * them apart from outside fragments.
     */
    List<Fragment> items = new ArrayList<>();
    int modalCount;
    final IdleListener listener;
    private final UiChangeRegistry registry;
    /**
     * Starts at 1, so nothing flushes until a matching unlock.
     */
    private int lockDepth = 1;

    PendingEventQueue(EventSink host, IdleListener listener, UiChangeRegistry registry) {
        this.host = host;
        this.listener = listener;
        this.host.addCallbacks(new FragmentTracker(this));
        this.registry = registry;
    }

    private boolean isLocked() {
        return lockDepth > 0;
    }

    public final void enqueue(FragmentTransition transition) {
        Fragment fragment = transition.fragment;
        if (fragment instanceof Marker) {
            modalCount++;
        }
        // Added before submit, so if the attach is reported during submit, the tracker treats the
        // fragment as the queue's own and takes no lock.
        items.add(fragment);
        host.submit(transition);
        registry.notifyChanged();
    }

    final boolean isIdle() {
        return !isLocked() && !hasModal();
    }

    public final void lock() {
        lockDepth++;
    }

    public final void unlock() {
        lockDepth--;
        if (lockDepth <= 0) {
            scheduleFlush();
        }
    }

    public final void flush() {
        if (!isLocked() && pending.size() != 0) {
            Iterator it = pending.iterator();
            while (it.hasNext()) {
                FragmentTransition transition = (FragmentTransition) it.next();

                // Example: pending [A, M, B] with no modal up. A and M are submitted, and M raises
                // modalCount, so B waits until M detaches.
                if (hasModal() && !(transition.fragment instanceof Marker)) {
                    continue;
                }

                it.remove();
                enqueue(transition);
            }
        }
    }

    final boolean hasModal() {
        return modalCount > 0;
    }

    final void scheduleFlush() {
        QueueFlushTask task = flushTask;
        // scheduled stays true until the task runs, so repeated calls post only one task.
        if (!task.scheduled) {
            task.scheduled = true;
            UiThreads.post(task);
        }
    }
}
