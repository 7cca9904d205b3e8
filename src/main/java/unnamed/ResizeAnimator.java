/*
 * Grows each row's height from 1 pixel to the list row height dimension over 200 ms, writing each
 * value into the row's layout params through HeightUpdaterPublic. Each row reports its end to the
 * batch counter. A start delay comes from an integer resource.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.opera.android.bookmarks.BookmarksListView;

import java.util.List;

public final class ResizeAnimator extends BookmarkItemAnimator
{

    private ResizeAnimator(List<BookmarkPickerItem> list, BookmarksListView bookmarkslistview)
    {
        super(list, bookmarkslistview, (byte)0);
    }

    ResizeAnimator(List list, BookmarksListView bookmarkslistview, byte byte0)
    {
        this(list, bookmarkslistview);
    }

    @Override
    protected final void animateItem(final FrameLayout layout, final Runnable runnable)
    {
        Resources resources = layout.getResources();
        int i = resources.getDimensionPixelSize(R.dimen.list_row_height);
        ViewGroup.LayoutParams layoutparams = layout.getLayoutParams();
        // The animation starts at 1 rather than 0, so the row begins one pixel tall.
        ValueAnimator valueanimator = ValueAnimator.ofInt(new int[] {
            1, i
        }).setDuration(200L);
        valueanimator.addUpdateListener(new HeightUpdaterPublic(layoutparams, layout));
        valueanimator.start();
        valueanimator.setStartDelay(resources.getInteger(R.integer.bookmarks_resize_delay));
        // The batch runnable runs in onAnimationEnd, after the last height update, so a completion
        // callback sees rows at full height.
        valueanimator.addListener(new AnimatorListenerAdapter() {

            @Override
            public final void onAnimationEnd(Animator animator)
            {
                super.onAnimationEnd(animator);
                runnable.run();
            }

        });
    }
}
