/*
 * Animates each row from being centred on a given point back to its laid-out place. onDrop uses it
 * to fly the dropped row from the drop point into its slot, and the result is false when the row
 * is not on screen.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.FrameLayout;

import com.opera.android.bookmarks.BookmarksListView;

import java.util.List;

final class TranslateFromPointAnimator extends BookmarkItemAnimator
{

  private final int pivotX;
  private final int pivotY;

  private TranslateFromPointAnimator(List<BookmarkPickerItem> list, BookmarksListView bookmarkslistview, int i, int j)
  {
    super(list, bookmarkslistview, (byte)0);
    pivotX = i;
    pivotY = j;
  }

  TranslateFromPointAnimator(List list, BookmarksListView bookmarkslistview, int i, int j, byte byte0)
  {
    this(list, bookmarkslistview, i, j);
  }

  @Override
  protected final void animateItem(FrameLayout layout, final Runnable runnable)
  {
    layout.setVisibility(View.VISIBLE);
    // The point is taken in the same coordinates as getLeft and getTop. Example: point (500, 800)
    // and a 400 by 100 row at left 40, top 300 give a start corner of (300, 750). The row
    // therefore starts translated by (260, 450) and animates to zero.
    int i = pivotX - layout.getWidth() / 2;
    int j = pivotY - layout.getHeight() / 2;
    Animator.AnimatorListener animatorlistener = new AnimatorListenerAdapter() {

      @Override
      public final void onAnimationEnd(Animator animator)
      {
        runnable.run();
      }

    };
    int k = layout.getLeft();
    int l = layout.getTop();
    layout.setVisibility(View.VISIBLE);
    layout.setTranslationX(i - k);
    layout.setTranslationY(j - l);
    layout.animate().setInterpolator(Interpolators2.accelerateDecelerate).translationX(0.0F).translationY(0.0F).setDuration(listView.getResources().getInteger(R.integer.favorite_grid_animation_duration)).setListener(animatorlistener);
  }
}
