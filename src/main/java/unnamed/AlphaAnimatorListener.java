/*
 * Copies each frame's animated float onto a view's alpha, so the view follows the holder's fade
 * animator from its start value to its end value.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

final class AlphaAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    final MediaDownloadViewHolder holder;
    final View view;

    AlphaAnimatorListener(MediaDownloadViewHolder holder, View view) {
        this.holder = holder;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The cast needs an animator built with ValueAnimator.ofFloat.
        view.setAlpha((Float) animation.getAnimatedValue());
    }
}
