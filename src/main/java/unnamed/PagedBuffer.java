/*
 * Buffers items from an upstream DataSource2 and hands them out in pages of at most six. Callers
 * register through addWaiter. When fewer than two pages are buffered, a single upstream load is
 * requested with this buffer as the waiter. When the load finishes, onLoaded or
 * onAvailabilityChanged pulls the new items, trims the buffer to MAX_SIZE and calls back every
 * waiter with the size of the next page, or with -1 when the buffer is empty and the source has
 * nothing more. The listener hears about availability only when the buffered-or-upstream state
 * flips.
 */
package unnamed;

import android.os.Build;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class PagedBuffer<T> implements DataSource2<T>, LoadWaiter, StateListener2 {
    // Buffer cap, smaller before API 21 and on low-end devices
    private static final int MAX_SIZE = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && !FeatureCheck.check(AppContext.getContext())?45:30;
    private final int pageSize;
    private List<T> items;
    private HashSet<LoadWaiter> waiters;
    /**
     * True while an upstream load is outstanding; this keeps addWaiter from requesting a second
     * one.
     */
    private boolean requested;
    private final DataSource2<T> source;
    private StateListener2 listener;
    /**
     * Last availability reported, so updateAvailability fires only on a change.
     */
    private boolean available;

    /**
     * The listener receives the new availability and the inverse of added as its second argument.
     */
    private void updateAvailability(boolean added) {
        boolean a = this.isAvailable();
        if(this.available != a) {
            this.available = a;
            if(this.listener != null) {
                this.listener.onAvailabilityChanged(a, !added);
            }
        }

    }

    private boolean notifyWaiters(int count) {
        // A fresh set is swapped in before any callback runs. A waiter that registers again from
        // inside onLoaded therefore lands in the new set, and the old set is never modified while
        // it is being iterated.
        HashSet oldWaiters = this.waiters;
        boolean res = false;
        if(!oldWaiters.isEmpty()) {
            res = true;
            this.waiters = new HashSet();

            LoadWaiter callback;
            for(Iterator i = oldWaiters.iterator(); i.hasNext(); callback.onLoaded(count)) {
                callback = (LoadWaiter)i.next();
            }
        }

        return res;
    }

    private void trimBuffer() {
        // For example, with MAX_SIZE 45 and 50 items after a load, the last 5 are dropped; the
        // copy makes the buffer its own list rather than a view of the old one.
        if(this.items.size() > MAX_SIZE) {
            this.items = new ArrayList(this.items.subList(0, MAX_SIZE));
        }

    }

    /**
     * Notifies waiters only when there is something to report. A non-empty page always counts.
     * With nothing buffered and no load pending, waiters get 0 if the source is still available
     * and -1 if it is not. While a load is pending and the buffer is empty, waiters keep waiting.
     * Returns true if any waiter was called.
     */
    private boolean fillBuffer() {
        boolean res = false;
        if(!this.waiters.isEmpty()) {
            int count = this.visibleCount();
            if(count == 0) {
                if(!this.requested) {
                    if(this.source.isAvailable()) {
                        res = this.notifyWaiters(count);
                    } else {
                        res = this.notifyWaiters(-1);
                    }
                }
            } else {
                res = this.notifyWaiters(count);
            }
        }

        return res;
    }

    private int visibleCount() {
        // For example, 4 buffered items give 4 and 20 give the page size, 6.
        return Math.min(this.items.size(), this.pageSize);
    }

    @Override
    public final void clear() {
        // Only the buffer is emptied; waiters and the pending-request flag stay as they are.
        this.items.clear();
        if(this.listener != null) {
            this.listener.clear();
        }

    }

    @Override
    public final boolean isAvailable() {
        // Stays available while items remain buffered, even after the source runs dry.
        return this.items.size() > 0 || this.source.isAvailable();
    }

    @Override
    public final List<T> take() {
        int count = this.visibleCount();
        // With 10 items this returns a view of the first 6. The buffer is then replaced by a copy
        // of the last 4, so the returned list no longer shares storage with it.
        List sublist = this.items.subList(0, count);
        this.items = new ArrayList(this.items.subList(count, this.items.size()));
        return sublist;
    }

    @Override
    public final void onAvailabilityChanged(boolean available, boolean loaded) {
        // New upstream items are drained as in onLoaded. The flag then passed on is true when no
        // load happened or when waiters were notified, and false when items arrived but nobody was
        // told.
        if(loaded) {
            List sublist = this.source.take();
            this.items.addAll(sublist);
            this.trimBuffer();
            boolean notified = this.fillBuffer();
            loaded = !notified;
        }

        this.updateAvailability(!loaded);
    }

    @Override
    public final void setListener(StateListener2 stateListener2) {
        this.listener = stateListener2;
    }

    @Override
    public final void addWaiter(LoadWaiter loadCallback3) {
        // A null waiter still triggers the prefetch and notification check below.
        if(loadCallback3 != null) {
            this.waiters.add(loadCallback3);
        }

        // With a page size of 6, a fetch starts when fewer than 12 items are buffered and none is
        // already pending.
        if(this.items.size() < this.pageSize * 2 && !this.requested) {
            this.requested = true;
            // Registers this buffer as the upstream waiter, so onLoaded runs when the load ends.
            this.source.addWaiter(this);
        }

        this.updateAvailability(this.fillBuffer());
    }

    @Override
    public final void onLoaded(int count) {
        // Cleared first so that fillBuffer can report an empty or exhausted result instead of
        // waiting; a count of 0 or less pulls nothing.
        this.requested = false;
        if(count > 0) {
            List sublist = this.source.take();
            this.items.addAll(sublist);
            this.trimBuffer();
        }

        this.updateAvailability(this.fillBuffer());
    }

    public PagedBuffer(DataSource2<T> sourceArg) {
        this.waiters = new HashSet();
        // The initial capacity is a quarter of the cap: 11 for 45, or 7 for 30.
        this.items = new ArrayList(MAX_SIZE / 4);
        this.source = sourceArg;
        // Subscribes to the source, so its availability changes reach onAvailabilityChanged.
        this.source.setListener(this);
        this.pageSize = 6;
        this.available = this.isAvailable();
    }
}
