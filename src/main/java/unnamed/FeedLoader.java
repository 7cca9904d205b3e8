/*
 * Buffers one direction's articles for FeedController2 and resolves waiters with the buffered
 * count. addWaiter either resolves at once from the buffer or asks the session for a page.
 * setItems stores the page, resolves pending waiters and reports a change of the loaded flag to
 * the callback. takeItems hands over the buffer and leaves it empty.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;

final class FeedLoader implements DataSource2<Object> {

    final FeedController2 owner;
    StateListener2 callback;
    List<Object> items;
    /**
     * Starts true; cancelPending sets it false and setItems sets it back to true.
     */
    boolean loaded;
    HashSet<LoadWaiter> waiters;
    private final LoadDirection type;

    public FeedLoader(FeedController2 owner, LoadDirection type) {
        this.owner = owner;
        this.items = Collections.emptyList();
        this.loaded = true;
        this.waiters = new HashSet<>();
        this.type = type;
    }

    /**
     * Swaps in a new set before calling, so waiters added during onResolved wait for the next
     * page; returns whether any were resolved.
     */
    private boolean notifyWaiters(int diff) {
        boolean notified;
        if (this.waiters.isEmpty()) {
            notified = false;
        } else {
            HashSet<LoadWaiter> waiters = this.waiters;
            this.waiters = new HashSet<>();
            for (LoadWaiter listener : waiters) {
                listener.onResolved(diff);
            }

            notified = true;
        }

        return notified;
    }

    public final void setItems(List<? extends Article> items) {
        final boolean settled = true;
        // changed is true only when the loader was not loaded, for example after cancelPending.
        boolean changed = this.setLoading(true);
        this.items = new ArrayList<>(items);

        boolean notified = this.notifyWaiters(items.size());
        if (changed && this.callback != null) {
            // idle is false when waiters took this page and true when none were waiting.
            this.callback.onChanged(this.loaded, notified ? false : settled);
        }

    }

    @Override
    public final void addWaiter(LoadWaiter listener) {
        // A null listener still triggers a page request or a resolution below.
        if (listener != null) {
            this.waiters.add(listener);
        }

        if (items.isEmpty()) {
            // Nothing buffered yet: request a page in this direction
            FeedController2 controller = this.owner;
            LoadDirection direction = this.type;
            if (controller.session == null) {
                // With no session the pending waits are ended and no page is requested.
                controller.cancelPending();
                return;
            }
            // No flags are set, so NO_FAILURE is never present and visible becomes false.
            EnumSet flags = EnumSet.noneOf(ArticleListFlag.class);
            PagedArticleLoader session = controller.session;
            SyncSnapshot pendingLoads = (SyncSnapshot) session.pageStates.get(controller);
            // REFRESH enables the header state; NEWER marks the left state dirty, and any other
            // direction marks the right one.
            if (direction == LoadDirection.REFRESH) {
                pendingLoads.headerState.enabled = true;
            } else {
                PagingDirectionState pending;
                if (direction == LoadDirection.NEWER) {
                    pending = pendingLoads.leftState;
                } else {
                    pending = pendingLoads.rightState;
                }
                pending.dirty = true;
                pending.visible = flags.contains(ArticleListFlag.NO_FAILURE);
            }
            // The page request runs later on a posted task, not inside this call.
            ThreadUtils2.post(new LoadPageTask(session, controller, flags));
        } else {
            // With items buffered, every waiter, new or earlier, gets their count without the
            // items being taken.
            notifyWaiters(items.size());
        }

    }

    @Override
    public final void setCallback(StateListener2 callback) {
        this.callback = callback;
    }

    @Override
    public final boolean isLoaded() {
        return loaded;
    }

    final boolean setLoading(boolean loading) {
        boolean changed;
        if (loaded != loading) {
            loaded = loading;
            changed = true;
        } else {
            changed = false;
        }

        return changed;
    }

    @Override
    public final List<Object> takeItems() {
        // The buffer is handed over as it is; the loader holds an empty list until the next
        // setItems.
        List<Object> taken = this.items;
        this.items = Collections.emptyList();

        return taken;
    }
}
