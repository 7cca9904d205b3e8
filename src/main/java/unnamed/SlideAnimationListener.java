/*
 * Keeps a sliding view visible while it moves and leaves it GONE after a hide, then clears the
 * animation from the view.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

final class SlideAnimationListener implements Animation.AnimationListener {
    final SlideAnimation owner;

    private SlideAnimationListener(SlideAnimation slideAnimation) {
        owner = slideAnimation;
    }

    SlideAnimationListener(SlideAnimation slideAnimation, byte b) {
        this(slideAnimation);
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        owner.view.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        owner.view.setVisibility(owner.showing ? View.VISIBLE : View.GONE);
        owner.view.clearAnimation();
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
