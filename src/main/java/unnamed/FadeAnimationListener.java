/*
 * Applies a fade's start and end state to its view. With the default alphas of 1 and 0, the fade
 * controls visibility: the view is made VISIBLE at the start and GONE after hiding. With any other
 * hidden alpha the view keeps its visibility and its alpha property is set instead.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

final class FadeAnimationListener implements Animation.AnimationListener {
    final FadeAnimation owner;

    private FadeAnimationListener(FadeAnimation fadeAnimation) {
        owner = fadeAnimation;
    }

    FadeAnimationListener(FadeAnimation fadeAnimation, byte b) {
        this(fadeAnimation);
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        if (owner.shownAlpha == 1.0f && owner.hiddenAlpha == 0.0f) {
            owner.view.setVisibility(View.VISIBLE);
        } else {
            final float startAlpha = owner.showing ? owner.hiddenAlpha : owner.shownAlpha;
            owner.view.setAlpha(startAlpha);
        }
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        if (owner.shownAlpha == 1.0f && owner.hiddenAlpha == 0.0f) {
            owner.view.setVisibility(owner.showing ? View.VISIBLE : View.GONE);
        } else {
            // Setting the final alpha on the view keeps that alpha after clearAnimation removes
            // the animation's effect.
            owner.view.setAlpha(owner.showing ? owner.shownAlpha : owner.hiddenAlpha);
        }
        owner.view.clearAnimation();
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
