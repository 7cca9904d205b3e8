/*
 * Drives the settings button's colors during a float animation. The background blends from
 * transparent to the active color, and the icon tint from the inactive color to white.
 */
package unnamed;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.graphics.Color;

final class ColorAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    final NewsCategoryBar owner;
    final ArgbEvaluator evaluator; final int activeColor; final int inactiveColor;

    ColorAnimatorListener(NewsCategoryBar owner, ArgbEvaluator evaluator,
                          int activeColor, int inactiveColor) {
        this.owner = owner;
        this.evaluator = evaluator;
        this.activeColor = activeColor;
        this.inactiveColor = inactiveColor;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator must be float-valued, and the value is the blend fraction: 0 gives
        // transparent and the inactive tint, 1 gives the active color and white.
        float value = (float) valueAnimator.getAnimatedValue();
        owner.settingsButton.setBackgroundColor(
                (int) evaluator.evaluate(value, Color.TRANSPARENT, activeColor));
        owner.settingsButton.setColorFilter(
                (int) evaluator.evaluate(value, inactiveColor, Color.WHITE));
    }
}
