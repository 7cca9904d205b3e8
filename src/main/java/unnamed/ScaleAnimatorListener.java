/*
 * Applies each frame's animated float to both scaleX and scaleY of a view, so the holder's scale
 * animator shrinks or grows it uniformly.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

final class ScaleAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    final MediaDownloadViewHolder holder;
    final View view;

    ScaleAnimatorListener(MediaDownloadViewHolder holder, View view) {
        this.holder = holder;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        view.setScaleX((Float) animation.getAnimatedValue());
        view.setScaleY((Float) animation.getAnimatedValue());
    }
}
