/*
 * Runnable that, when run, passes the recycler view's current scroll state back to its own
 * onScrollStateChanged.
 */
package unnamed;

import com.opera.android.news.social.widget.FeedRecyclerView;

public final class ScrollStateNotifier implements Runnable {
    private final FeedRecyclerView recyclerView;

    public ScrollStateNotifier(FeedRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public final void run() {
        recyclerView.onScrollStateChanged(recyclerView.getScrollState());
    }
}
