/*
 * Base end listener for SlideItemAnimator's per-holder add and remove animations.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.support.v7.widget.RecyclerView;

abstract class SlideAnimationEndListener extends AnimatorListenerAdapter {
    final SlideItemAnimator owner;
    final RecyclerView.ViewHolder holder;

    SlideAnimationEndListener(SlideItemAnimator owner, RecyclerView.ViewHolder holder) {
        super();
        this.owner = owner;
        this.holder = holder;
    }

    public void onAnimationStart(Animator animation) {
    }

    /**
     * Order matters: onFinished removes the holder from its tracking list before
     * dispatchFinishedWhenDone checks isRunning, and the view is restored to full alpha, unit
     * scale and zero translation in between.
     */
    public void onAnimationEnd(Animator animation) {
        animation.setStartDelay(0L);
        animation.removeListener(this);
        onFinished();
        SlideItemAnimator.resetView(holder.itemView);
        owner.dispatchFinishedWhenDone();
    }

    protected abstract void onFinished();

}
