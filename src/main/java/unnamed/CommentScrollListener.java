/*
 * Scroll handler for the comment list. Any scroll state change resets the reply target unless
 * input is locked, and every scroll closes the item menu. Scrolling down near the end triggers the
 * next latest page.
 */
package unnamed;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

final class CommentScrollListener extends BaseScrollListener {
    final CommentListPresenter presenter;

    CommentScrollListener(CommentListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (this.presenter.editLayout != null && !this.presenter.editLayout.isInputLocked()) {
            this.presenter.editLayout.resetReply();
        }

    }

    @Override
    public final void onScrolled(RecyclerView rv, int dx, int dy) {
        super.onScrolled(rv, dx, dy);
        if (dy > 0) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) rv.getLayoutManager();
            if (layoutManager.findFirstVisibleItemPosition() != -1) {
                int last = layoutManager.findLastVisibleItemPosition();
                if (last != -1) {
                    ListItem lastItem = this.presenter.lastItem();
                    // Only a TitleItem at the end means more pages exist.
                    if (lastItem instanceof TitleItem) {
                        TitleItem title = (TitleItem) lastItem;
                        // Load the next page once the end is less than six items away.
                        int bottom = last + 6;
                        // State 0 means idle, and LoadMoreTask sets it to 1, so one load runs per
                        // footer. With the last visible position at 20 and 25 rows, 26 > 25 starts
                        // a load.
                        if (bottom > this.presenter.getSize() && title.state == 0) {
                            UiThreads.post(new LoadMoreTask(this.presenter, title));
                        }
                    }
                }
            }
        }

        this.presenter.dismissPopup();
    }
}
