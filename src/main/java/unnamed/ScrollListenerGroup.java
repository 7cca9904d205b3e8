/*
 * Fans out RecyclerView scroll callbacks to every registered listener. Listeners sit in a
 * weak-keyed set, so the group doesn't keep them alive: one nobody else references drops out and
 * stops receiving events. Adding the same listener twice keeps one entry.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class ScrollListenerGroup extends BaseScrollListener implements ScrollConsumer {
    private final Set<BaseScrollListener> listeners;

    public ScrollListenerGroup() {
        this.listeners = Collections.newSetFromMap(new WeakHashMap<BaseScrollListener, Boolean>());
    }

    @Override
    public final void accept(BaseScrollListener listener) {
        this.listeners.add(listener);
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Iteration order is unspecified. accept must not run from inside a callback during this
        // loop, since the set's iterator is fail-fast.
        for(BaseScrollListener listener : this.listeners) {
            if (listener != null) {
                listener.onScrollStateChanged(recyclerView, newState);
            }
        }
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        for(BaseScrollListener listener : this.listeners) {
            if (listener != null) {
                listener.onScrolled(recyclerView, dx, dy);
            }
        }
    }
}
