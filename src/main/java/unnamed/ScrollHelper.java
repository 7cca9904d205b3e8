package unnamed;

import android.support.v7.widget.RecyclerView;

import java.util.HashSet;
import java.util.Set;

/**
 * Follows the scroll position of a feed list for its page: reports each change to the page's
 * bounds listeners and scrolls the list back to its top, telling the caller when it got there.
 */
final class ScrollHelper {
    private final RecyclerView recyclerView;
    private final Set<BoundsChangeListener> listeners = new HashSet<>();
    /** Height of what covers the top of the list; the page's top offset. */
    int offset;
    private int scrollX;
    private int scrollY;
    private Runnable pendingCallback;

    ScrollHelper(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                updateBounds();
            }

            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE && pendingCallback != null) {
                    Runnable callback = pendingCallback;
                    pendingCallback = null;
                    callback.run();
                }
            }
        });
    }

    void addBoundsListener(BoundsChangeListener listener) {
        listeners.add(listener);
    }

    void removeBoundsListener(BoundsChangeListener listener) {
        listeners.remove(listener);
    }

    /** True when the list is scrolled away from its top. */
    boolean hasScrollOffset() {
        return recyclerView.computeVerticalScrollOffset() > 0;
    }

    int getScrollY() {
        return recyclerView.computeVerticalScrollOffset();
    }

    /**
     * Scrolls smoothly to the given offset (0, 0 is the top); the callback, if any, runs once the
     * scroll has stopped, or at once when the list is there already.
     */
    void smoothScrollTo(int x, int y, Runnable callback) {
        int dx = x - recyclerView.computeHorizontalScrollOffset();
        int dy = y - recyclerView.computeVerticalScrollOffset();
        if (dx == 0 && dy == 0) {
            if (callback != null) {
                callback.run();
            }
            return;
        }
        pendingCallback = callback;
        if (x == 0 && y == 0) {
            recyclerView.smoothScrollToPosition(0);
        } else {
            recyclerView.smoothScrollBy(dx, dy);
        }
    }

    /** Reads the list's offsets again and tells the listeners when they changed. */
    void updateBounds() {
        int oldX = scrollX;
        int oldY = scrollY;
        scrollX = recyclerView.computeHorizontalScrollOffset();
        scrollY = recyclerView.computeVerticalScrollOffset();
        if (oldX != scrollX || oldY != scrollY) {
            for (BoundsChangeListener listener : new HashSet<>(listeners)) {
                listener.onBoundsChanged(scrollX, scrollY, oldX, oldY);
            }
        }
    }
}
