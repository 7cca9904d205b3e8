/*
 * Scrolls a bookmarks list automatically while a drag sits at its top or bottom edge. onEdge
 * records the direction and starts one chain of steps. Each step turns the list's scrollHelper to
 * face that direction, advances it and smooth-scrolls to its targetPosition, then reposts itself.
 * The scrolling flag stops onEdge from starting a second chain, and onReset clears the flag and
 * drops the pending post.
 */
package unnamed;

import com.opera.android.bookmarks.BookmarksListView;

public final class AutoScroller
        implements AnimationController, Runnable
{

    final BookmarksListView listView;
    private boolean scrollUp;
    private boolean scrolling;

    private AutoScroller(BookmarksListView bookmarkslistview)
    {
        listView = bookmarkslistview;
    }

    AutoScroller(BookmarksListView bookmarkslistview, byte byte0)
    {
        this(bookmarkslistview);
    }

    private void scrollStep(boolean flag)
    {
        BookmarksListView bookmarkslistview = listView;
        if (!bookmarkslistview.scrollHelper.matchesDirection(flag))
        {
            // A helper facing the other way is replaced, so a change of edge turns the scroll
            // around at the next step.
            bookmarkslistview.scrollHelper = ScrollEdgeState.create(flag, bookmarkslistview);
        }
        boolean canScroll = bookmarkslistview.scrollHelper.advance();
        if (!canScroll)
        {
            bookmarkslistview.scrollHelper = ScrollEdgeState.create(bookmarkslistview);
        } else
        {
            bookmarkslistview.smoothScrollToPosition(bookmarkslistview.scrollHelper.targetPosition);
        }
        if (canScroll)
        {
            // Repeats every 50 ms until advance() reports no more room or onReset() removes the
            // callback.
            listView.postDelayed(this, 50L);
        } else
        {
            scrolling = false;
        }
    }

    @Override
    public final void onReset()
    {
        scrolling = false;
        listView.removeCallbacks(this);
    }

    @Override
    public final void onEdge(boolean flag)
    {
        scrollUp = flag;
        // During a running chain only scrollUp changes, and the next run() picks up the new
        // direction.
        if (!scrolling)
        {
            scrolling = true;
            scrollStep(scrollUp);
        }
    }

    @Override
    public final void run()
    {
        scrollStep(scrollUp);
    }
}
