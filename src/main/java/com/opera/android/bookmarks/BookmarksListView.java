/*
 * List view of bookmark picker rows that reports whether it sits at its top or bottom edge and can
 * find the row view showing a given item. Each constructor builds a ScrollEdgeState, which the
 * edge checks reuse when its direction matches; otherwise they build a fresh one for the requested
 * edge. After each layout it tells its adapter to release callbacks, so the adapter must be a
 * BookmarkListAdapter.
 */
package com.opera.android.bookmarks;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.opera.android.custom_views.FadingListView;

import unnamed.AnimationController;
import unnamed.BookmarkListAdapter;
import unnamed.BookmarkPickerItem;
import unnamed.BookmarkViewBinder;
import unnamed.ScrollEdgeState;
import unnamed.ScrollableView;

public class BookmarksListView extends FadingListView implements ScrollableView {

    public AnimationController listHelper;
    public ScrollEdgeState scrollHelper;

    public BookmarksListView(Context context) {
        super(context);
        scrollHelper = ScrollEdgeState.create(this);
    }

    public BookmarksListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scrollHelper = ScrollEdgeState.create(this);
    }

    public BookmarksListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        scrollHelper = ScrollEdgeState.create(this);
    }

    // Reuses the cached state when it was computed for the same edge.
    private boolean checkState(boolean top) {
        // The cached helper is never replaced, so every check for the other edge builds a new
        // state object.
        ScrollEdgeState helper = scrollHelper.matchesDirection(top) ? this.scrollHelper : ScrollEdgeState.create(top, this);
        return helper.isReached();
    }

    public final FrameLayout findItemView(BookmarkPickerItem item) {
        // Only the child views currently attached are scanned, so a row that is not laid out is
        // not found and null is returned.
        int childCount = this.getChildCount();

        for(int childIdx = 0; childIdx < childCount; ++childIdx) {
            View childView = this.getChildAt(childIdx);
            BookmarkPickerItem childItem = BookmarkViewBinder.getItemFromView(childView);
            // Children with no bound item cannot match and are skipped.
            if(childItem == null) {
                continue;
            } else if(item == null) {
                return (FrameLayout)childView;
            } else if(item.equals(childItem)) {
                return (FrameLayout)childView;
            }
        }

        return null;
    }

    @Override
    public final boolean isAtTop() {
        return this.checkState(true);
    }

    @Override
    public final boolean isAtBottom() {
        return this.checkState(false);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Callbacks are released after the superclass has laid out the children; a null adapter
        // throws NullPointerException, and an adapter of another type throws ClassCastException.
        super.onLayout(changed, left, top, right, bottom);
        ((BookmarkListAdapter)this.getAdapter()).releaseCallbacks();
    }
}
