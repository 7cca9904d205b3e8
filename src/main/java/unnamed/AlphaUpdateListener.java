/*
 * Per-frame listener that copies a fade's current animated alpha onto every view in one overlay
 * list.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

import java.util.List;

final class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final AlphaVisibilityAnimator outer;
    /**
     * This is the owner's own list object, not a copy, so views added to the group mid-fade are
     * updated from the next frame on.
     */
    final List views;

    AlphaUpdateListener(AlphaVisibilityAnimator outer, List views) {
        this.outer = outer;
        this.views = views;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        float alphaTarget = (float) animation.getAnimatedValue();
        for (View view : (List<View>) views) {
            view.setAlpha(alphaTarget);
        }
    }
}
