/*
 * Keeps PendingEventQueue's lock depth and modal count in step with the fragments the host
 * attaches and detaches. A fragment not submitted through the queue holds one lock level while it
 * is attached, unless it is a VisibilityAwareFragment. When a queue-submitted Marker detaches, the
 * modal count drops.
 */
package unnamed;

import android.support.v4.app.Fragment;

import java.util.ArrayList;
import java.util.List;

final class FragmentTracker extends FragmentCallbacks {
    final PendingEventQueue owner;
    /**
     * Attached fragments that are not in owner.items, meaning they were not submitted through the
     * queue.
     */
    private final List<Fragment> pendingFragments = new ArrayList();

    FragmentTracker(PendingEventQueue owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onFragmentAttached(Fragment fragment) {
        if (!this.owner.items.contains(fragment) && !this.pendingFragments.contains(fragment)) {
            this.pendingFragments.add(fragment);

            if (!(fragment instanceof VisibilityAwareFragment)) {
                this.owner.lock();
            }
        }
    }

    @Override
    public final void onFragmentDetached(Fragment fragment) {
        if (this.owner.items.remove(fragment)) {
            if (fragment instanceof Marker) {
                PendingEventQueue queue = this.owner;
                queue.modalCount--;

                // Only the last Marker to leave schedules a flush.
                if (!this.owner.hasModal()) {
                    this.owner.scheduleFlush();
                }
            }
        } else if (this.pendingFragments.remove(fragment) && !(fragment instanceof VisibilityAwareFragment)) {
            this.owner.unlock();
        }
    }
}
