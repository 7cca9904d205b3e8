/*
 * Grid listener that reacts to favorite model changes by moving each child of the grid view to its
 * slot, then asking for a new layout. animateChildren asks FavoriteGridView.animateToSlot for an
 * animator per child and hooks a relayout to the end of the first animator it gets, or relays out
 * at once if nothing animates. Item and group events also refresh the adapter's model and the
 * grid's empty view where needed.
 */
package unnamed;

import android.animation.Animator;
import android.view.View;
import android.view.ViewPropertyAnimator;

import com.opera.android.favorites.FavoriteGridView;

public final class GridAnimationController implements TabGridListener {
    final FavoriteGridView gridView;

    private GridAnimationController(FavoriteGridView view) {
        this.gridView = view;
    }

    public GridAnimationController(FavoriteGridView view, byte unused) {
        this(view);
    }

    /**
     * A relayout is requested after the first started slot animation ends or is canceled; children
     * whose animateToSlot returns null are not tracked.
     */
    private void animateChildren() {
        Animator.AnimatorListener listener = null;
        for (int i = 0; i < gridView.getChildCount(); i++) {
            View child = gridView.getChildAt(i);
            ViewPropertyAnimator animator = FavoriteGridView.animateToSlot(gridView, child);
            // Only the first non-null animator gets the listener, so the relayout follows that
            // single animation's end.
            if (animator != null && listener == null) {
                listener = new Animator.AnimatorListener() {
                    @Override
                    public final void onAnimationCancel(Animator animation) {
                        // Rely on end event instead.
                        onAnimationEnd(animation);
                    }

                    @Override
                    public final void onAnimationEnd(Animator animation) {
                        gridView.requestLayout();
                    }

                    @Override
                    public final void onAnimationRepeat(Animator animation) {

                    }

                    @Override
                    public final void onAnimationStart(Animator animator) {

                    }
                };
                animator.setListener(listener);
            }
        }
        // With children present but no animator started, layout is requested right away; an empty
        // grid gets no request.
        if (listener == null && gridView.getChildCount() > 0) {
            gridView.requestLayout();
        }
    }

    @Override
    public final void onUpdate() {
        animateChildren();
    }

    @Override
    public final void onItemChanged(FavoriteNode newEntry) {
        // Clears the position listener on the changed entry before the children move.
        newEntry.positionListener = null;
        animateChildren();
        TabGridAdapter.ensureModel();
        ViewUtils.refreshEmptyView(gridView);
    }

    @Override
    public final void onItemEvent(FavoriteNode entry, int item) {
        // Only a children change on a folder refreshes the model; other events make no change
        // here.
        if (item == FavoriteEvents.CHILDREN_CHANGED && entry.isFolder()) {
            TabGridAdapter.ensureModel();
        } else if (item == FavoriteEvents.ORDER_CHANGED)  {
        }
    }

    @Override
    public final void onGroupChanged(FavoriteFolder entry) {
        // A folder with exactly one child is laid out directly with no slot animation; any other
        // count animates.
        if (entry.getChildCount() == 1) {
            gridView.requestLayout();
        }
        else {
            animateChildren();
        }
        ViewUtils.refreshEmptyView(gridView);
    }
}
