/*
 * Turns a fling, or the end of a manual scroll, into a snap to a whole page. The requested
 * direction moves currentPage by at most one within the page bounds. A ValueAnimator then moves
 * the view from the tracked scrollX to currentPage times the width. When the animation ends, the
 * listener reports the settled page, clears scrollDelta and passes the direction to the scroller's
 * onScrollStateChanged.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

final class GridPagerFlingListener extends android.support.v7.widget.RecyclerView.OnFlingListener {
    final GridPagerScroller pager;

    GridPagerFlingListener(GridPagerScroller pPager) {
        pager = pPager;
    }

    /**
     * The direction is captured per animation, so a cancelled run reports the direction it was
     * started with.
     */
    private AnimatorListenerAdapter createEndListener(final int pDirection) {
        return new AnimatorListenerAdapter() {
            @Override
            public final void onAnimationCancel(Animator animator) {
                pager.onScrollStateChanged(pDirection);
                pager.scrollDelta = 0;
            }

            @Override
            public final void onAnimationEnd(Animator animator) {
                if (pager.pageListener != null) {
                    // Page index from the tracked offset: 1800 px on a 900 px wide view gives page
                    // 2.
                    pager.pageListener.onPageSettled(pager.scrollX / pager.recyclerView.getWidth());
                }

                pager.scrollDelta = 0;
                pager.onScrollStateChanged(pDirection);
            }
        };
    }

    @Override
    public final boolean onFling(int pVelocityX, int velocityY) {
        // While not idle (0), the direction comes from how far the page was dragged
        if (pager.scrollState != 0) {
            // Mid-scroll, the real velocity is replaced by the drag distance: on a 900 px view the
            // limit is 300, so a scrollDelta of -400 gives -1 and one of 200 gives 0.
            pVelocityX = Math.abs(pager.scrollDelta) > (pager.recyclerView.getWidth() / 3) ? pager.scrollDelta < 0 ? -1 : 1 : 0;
        }

        final int startScroll = pager.scrollX;

        // A page change happens only inside 0 to pageCount - 1, so a fling past either end keeps
        // the page.
        if (pVelocityX < 0 && pager.currentPage > 0) {
            pager.currentPage--;
        } else if (pVelocityX > 0 && pager.currentPage < (pager.pageCount - 1)) {
            pager.currentPage++;
        }

        final int finalScroll = pager.computeScrollTarget();

        if (pager.animator == null) {
            // Create animator
            pager.animator = ValueAnimator.ofInt(startScroll, finalScroll);
            pager.animator.setDuration(GridPagerScroller.animDuration);
            pager.animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public final void onAnimationUpdate(ValueAnimator animation) {
                    int xPos = (Integer) animation.getAnimatedValue();
                    // The view scrolls by the difference from scrollX, which the scroll listener
                    // advances in onScrolled.
                    pager.recyclerView.scrollBy(xPos - pager.scrollX, 0);
                }
            });
            pager.animator.addListener(createEndListener(pVelocityX));
        } else {
            // The animator is reused: cancel() notifies the old listeners before they are removed,
            // and then a listener with the new direction is attached.
            pager.animator.cancel();
            pager.animator.removeAllListeners();
            pager.animator.addListener(createEndListener(pVelocityX));
            pager.animator.setIntValues(startScroll, finalScroll);
        }

        pager.animator.start();

        // The fling is always consumed, so the view does not fling on its own.
        return true;
    }
}
