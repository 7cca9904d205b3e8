/*
 * Ending listener for one AlphaVisibilityAnimator fade. It snaps the faded views to the final
 * alpha, hides them when that alpha is zero, and clears the owner's animation bookkeeping.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import java.util.List;

final class AlphaEndListener extends AnimatorListenerAdapter {
    final AlphaVisibilityAnimator outer;
    final float alpha;
    final List views;

    AlphaEndListener(AlphaVisibilityAnimator outer, float alpha, List views) {
        super();
        this.outer = outer;
        this.alpha = alpha;
        this.views = views;
    }

    /**
     * Android also calls this after cancel(). So when cancelAnimation stops a fade, the views are
     * left at this listener's target value, not at the alpha they had mid-fade.
     */
    @Override
    public final void onAnimationEnd(Animator animation) {
        AlphaVisibilityAnimator.setViewsAlpha(alpha, views);
        if (alpha == 0.0f) {
            AlphaVisibilityAnimator.setViewsVisibility(View.GONE, views);
        }
        outer.alphaTarget = null;
        outer.visibilityTarget = null;
        outer.animator = null;
    }
}
