/*
 * Shows each row and slides it by a fixed vertical offset, with a horizontal offset of zero, using
 * the accelerate-decelerate interpolator and the favorite-grid duration resource. slideRowsAndMove
 * uses it to shift rows by one step before inserting the dragged entry in the batch callback.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.FrameLayout;

import com.opera.android.bookmarks.BookmarksListView;

import java.util.List;

final class TranslateBackAnimator extends BookmarkItemAnimator
{

  private final int offsetX;
  private final int offsetY;

  private TranslateBackAnimator(List<BookmarkPickerItem> list, BookmarksListView bookmarkslistview, int i)
  {
    super(list, bookmarkslistview, (byte)0);
    offsetX = 0;
    offsetY = i;
  }

  TranslateBackAnimator(List list, BookmarksListView bookmarkslistview, int i, byte byte0)
  {
    this(list, bookmarkslistview, i);
  }

  @Override
  protected final void animateItem(final FrameLayout layout, final Runnable runnable)
  {
    layout.setVisibility(View.VISIBLE);
    layout.animate().setInterpolator(Interpolators2.accelerateDecelerate).translationX(offsetX).translationY(offsetY).setDuration(listView.getResources().getInteger(R.integer.favorite_grid_animation_duration)).setListener(new AnimatorListenerAdapter() {

      @Override
      public final void onAnimationEnd(Animator animator)
      {
        // Translation is cleared before the runnable runs, so the rows sit back in their laid-out
        // places when the batch callback reorders the data.
        layout.setTranslationX(0.0F);
        layout.setTranslationY(0.0F);
        runnable.run();
      }

    });
  }
}
