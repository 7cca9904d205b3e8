/*
 * Scroll listener for the comment list. onScrolled stores the first and last visible positions on
 * the fragment. When scrolling stops with the last item visible, it requests the next page using
 * nextCursor. Any scroll state change also closes the editor.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

final class LoadMoreScrollListener extends BaseScrollListener {

    private final CommentListFragment outer;

    LoadMoreScrollListener(CommentListFragment sectorRef) {
        this.outer = sectorRef;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int visibility) {
        super.onScrollStateChanged(recyclerView, visibility);
        if (visibility == RecyclerView.SCROLL_STATE_IDLE
                && this.outer.lastVisiblePos + 1 == this.outer.adapter.getItemCount()) {
            // A list that fits on screen does not load more: for example, three items all visible
            // give first 0 and last 2, and no request is made.
            if (this.outer.firstVisiblePos != 0) {
                this.outer.loadComments(this.outer.nextCursor);
            }
        }
        // Runs on every state change, including the start of a drag, so scrolling always closes
        // the editor unless its input is locked.
        this.outer.hideEditor();
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int deltaX, int deltaY) {
        super.onScrolled(recyclerView, deltaX, deltaY);
        this.outer.lastVisiblePos = this.outer.layoutManager.findLastVisibleItemPosition();
        this.outer.firstVisiblePos = this.outer.layoutManager.findFirstVisibleItemPosition();
    }
}
