/*
 * Applies each animated value of the pulse animator as both the x and y scale of the blinking
 * icon, so it shrinks and grows evenly. NavigationHintView feeds it 1.0 to 0.75 to 1.0.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.opera.android.bar.BlinkingIconView;

final class IconPulseListener implements ValueAnimator.AnimatorUpdateListener
{
  private final BlinkingIconView icon;

  IconPulseListener(BlinkingIconView icon)
  {
    this.icon = icon;
  }

  @Override
  public final void onAnimationUpdate(ValueAnimator value)
  {
    BlinkingIconView icon = this.icon;
    float result = ((Float) value.getAnimatedValue()).floatValue();
    icon.setScaleX(result);
    icon.setScaleY(result);
  }
}
