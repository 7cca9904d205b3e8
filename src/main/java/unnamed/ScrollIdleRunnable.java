/*
 * Removes the given scroll listener from the owner's category list, then smooth-scrolls that list
 * to the selected index.
 */
package unnamed;

final class ScrollIdleRunnable implements Runnable {
    final CategoryScrollIdleListener outer;
    final BaseScrollListener listener;

    ScrollIdleRunnable(CategoryScrollIdleListener outer, BaseScrollListener listener) {
        this.outer = outer;
        this.listener = listener;
    }

    @Override
    public final void run() {
        // Removed first, so the scroll started next is not reported to that listener.
        outer.owner.recyclerView.removeOnScrollListener(listener);
        outer.owner.recyclerView.smoothScrollToPosition(this.outer.owner.selectedIndex);
    }
}
