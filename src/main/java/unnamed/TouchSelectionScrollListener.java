package unnamed;

import android.widget.AbsListView;

/**
 * Stops swipes on the rows while the list scrolls and hands every scroll event on.
 */
final class TouchSelectionScrollListener implements AbsListView.OnScrollListener {
    private final TouchSelectionHelper helper;
    private final AbsListView.OnScrollListener next;

    TouchSelectionScrollListener(TouchSelectionHelper helper, AbsListView.OnScrollListener next) {
        this.helper = helper;
        this.next = next;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        helper.setPaused(scrollState == SCROLL_STATE_TOUCH_SCROLL);
        if (next != null) {
            next.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (next != null) {
            next.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }
}
