/*
 * Answers visibility questions about one adapter item for its current RecyclerItemController and
 * pushes changes to registered observers. Percent and rectangle are cached in a TrackerState until
 * notifyObservers marks them dirty. The controller's animatingHolders map supplies the holder, and
 * position falls back to comparing the adapter index with the first visible position. Observers
 * are keyed by their listener, so registering a listener again replaces its observer.
 */
package unnamed;

import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;

import java.util.HashMap;
import java.util.LinkedHashMap;

public final class VisibilityTracker {
    final AdapterItem item;
    RecyclerItemController controller;
    /**
     * Insertion-ordered, so observers are updated in the order they registered.
     */
    public final HashMap<Object, TrackerObserver> observers = new LinkedHashMap<>();

    private final TrackerState state = new TrackerState(this);

    VisibilityTracker(AdapterItem item) {
        this.item = item;
    }


    public final int getVisibilityPercent() {
        if (state.dirtyPercent) {
            if (state.tracker.controller == null) {
                state.percent = 0;
            } else {
                BaseItemHolder holder = state.tracker.controller.animatingHolders.get(state.tracker.item);
                state.percent = holder == null ? 0 : holder.getVisiblePercent();
            }
            // Without a controller the result is not cached, so it is recomputed on each call
            // until a controller is set.
            state.dirtyPercent = state.tracker.controller == null;
        }
        return state.percent;
    }

    public final void observeVisibility(VisibilityTransitionListener listener) {
        observers.put(listener, new VisibilityObserver(this, listener));
    }

    public final void observePosition(PositionListener2 listener) {
        // Passes no expected rectangle, so only changes of position state are reported.
        observers.put(listener, new PositionObserver(this, listener, null));
    }

    public final void observePercent(PercentListener percentListener) {
        observers.put(percentListener, new PercentObserver(this, percentListener));
    }

    public final boolean getVisibleRect(Rect rect) {
        if (state.dirtyRect) {
            boolean hidden = true;
            if (state.tracker.controller != null) {
                BaseItemHolder holder = state.tracker.controller.animatingHolders.get(state.tracker.item);
                // A holder counts as shown only when attached, active and of non-zero size; its
                // rectangle is in parent coordinates, unlike getGlobalVisibleRect.
                if (holder != null && holder.recyclerAttached && holder.active
                        && holder.itemView.getHeight() > 0 && holder.itemView.getWidth() > 0) {
                    state.rect.set(holder.itemView.getLeft(), holder.itemView.getTop(),
                            holder.itemView.getRight(), holder.itemView.getBottom());
                    hidden = false;
                }
            }
            state.hidden = hidden;
            state.dirtyRect = state.tracker.controller == null;
        }
        if (!state.hidden) {
            rect.set(state.rect);
            return true;
        }
        return false;
    }

    public final void removePositionObserver(PositionListener2 listener) {
        observers.remove(listener);
    }

    public final void removePercentObserver(PercentListener percentListener) {
        observers.remove(percentListener);
    }

    public final boolean isVisible() {
        if (controller == null) return false;
        BaseItemHolder holder = controller.animatingHolders.get(item);
        // A holder that is animating counts as visible even before it is laid out.
        return holder != null && holder.recyclerAttached && holder.active
                && (holder.isAnimationRunning() || ViewUtils4.isLaidOut(holder.itemView));
    }

    public final int getState() {
        if (controller == null) return ItemPosition.NOT_TRACKED;
        // A stopped hub untracks every item, whatever its layout.
        if (!controller.binding.hub.isStarted()) return ItemPosition.NOT_TRACKED;
        if (controller.animatingHolders.containsKey(item)) return ItemPosition.ON_SCREEN;

        // The first visible position is read once per stale mark and shared by all trackers of
        // this controller.
        if (controller.positionStale) {
            // Requires a LinearLayoutManager here and a StartPageAdapter below; any other type
            // makes the cast throw.
            controller.firstVisiblePosition = ((LinearLayoutManager) controller.recyclerView.getLayoutManager())
                    .findFirstVisibleItemPosition();
            controller.positionStale = false;
        }
        int firstVisible = controller.firstVisiblePosition;
        if (firstVisible < 0) return ItemPosition.NOT_TRACKED;
        // Example: a first visible position of 5 gives BEFORE_VISIBLE for index 3 or 5 and
        // AFTER_VISIBLE for 8.
        return ((StartPageAdapter) controller.recyclerView.getAdapter()).indexOf(item) <= firstVisible
                ? ItemPosition.BEFORE_VISIBLE
                : ItemPosition.AFTER_VISIBLE;
    }

    final void notifyObservers() {
        // Caches are invalidated before observers run, so their reads see fresh values.
        state.dirtyPercent = true;
        state.dirtyRect = true;
        for (TrackerObserver observer : observers.values()) {
            observer.update();
        }
    }
}
