package unnamed;

import android.view.animation.Animation;

/**
 * View animation listener whose subclasses only handle the end of the animation.
 */
abstract class ViewAnimationEndListener implements Animation.AnimationListener {
    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
