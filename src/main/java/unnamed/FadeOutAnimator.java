/*
 * Collapses each row's height over 200 ms as one step of a batch animation. The batch runnable is
 * invoked from the height animator's applyHeight hook.
 */
package unnamed;

import android.animation.Animator;
import android.widget.FrameLayout;

import com.opera.android.bookmarks.BookmarksListView;

import java.util.List;

final class FadeOutAnimator extends BookmarkItemAnimator
{

    private FadeOutAnimator(List<BookmarkPickerItem> list, BookmarksListView bookmarkslistview)
    {
        super(list, bookmarkslistview, (byte)0);
    }

    FadeOutAnimator(List list, BookmarksListView bookmarkslistview, byte byte0)
    {
        this(list, bookmarkslistview);
    }

    @Override
    protected final void animateItem(final FrameLayout layout, final Runnable runnable)
    {
        ViewAnimUtils.animateHeightCollapse(layout, 200L, new ViewHeightAnimator(layout) {

            @Override
            public final void applyHeight(Animator animator, int i)
            {
                // The superclass applies the height first, so when the batch runnable runs it sees
                // the row already resized.
                super.applyHeight(animator, i);
                runnable.run();
            }

        });
    }
}
