package unnamed;

import android.support.v7.widget.RecyclerView;

/**
 * Waits 300 ms after scrolling stops, then moves back to the selected category; a new scroll
 * cancels the wait.
 */
public final class CategoryScrollIdleListener extends BaseScrollListener {
    final NewsCategoryBar owner;
    private boolean pending;
    private Runnable idleTask;

    public CategoryScrollIdleListener(NewsCategoryBar owner) {
        this.owner = owner;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
            if (this.pending) {
                owner.recyclerView.removeCallbacks(this.idleTask);
                // A cancelled wait also removes this listener, so it works only once.
                owner.recyclerView.removeOnScrollListener(this);
            }
        }
        else if (! this.pending) {
            pending = true;
            this.idleTask = new ScrollIdleRunnable(this, this);
            owner.recyclerView.postDelayed(this.idleTask, 300);
        }
    }
}
