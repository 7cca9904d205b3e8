/*
 * Search button that draws attention to its icon. Each time setActive turns it on, a count kept in
 * shared preferences rises. On selected counts, an animator set pulses the icon and then blinks
 * its fill and stroke. Turning it off cancels any running animation.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.animation.OvershootInterpolator;

import com.opera.android.bar.BlinkingIconView;
import com.opera.android.bar.BlinkingIconView$1;

public final class NavigationHintView extends HomeSearchButton
{
  private final SharedPreferences prefs = AppContext.getPreferences(PrefName.NAVIGATION_BAR);
  private final BlinkingIconView icon;
  private boolean highlighted;

  public NavigationHintView(Context context)
  {
    super(context);

    icon = findViewById(R.id.search_icon);
  }

  @Override
  public final void setActive(boolean hidden)
  {
    super.setActive(hidden);

    if (highlighted != hidden)
    {
      highlighted = hidden;

      if (highlighted)
      {
        // The stored count stops at 6, so later reads give 7 and the count never grows further.
        int returnCount = prefs.getInt("sp_return_count", 0) + 1;
        if (returnCount <= 6)
        {
          prefs.edit().putInt("sp_return_count", returnCount).apply();
        }

        // The animation runs on the 1st to 4th and on the 6th activation. The 5th activation and
        // every one from the 7th on skip it.
        if (returnCount <= 4 || returnCount == 6)
        {
          BlinkingIconView icon = this.icon;
          boolean firstReturn = returnCount == 1;
          // An existing animator is left running rather than restarted.
          if (icon.animator == null)
          {
            // pulse the icon first, then blink fill and stroke
            ValueAnimator pulse = ValueAnimator.ofFloat(1.0f, 0.75f, 1.0f);
            pulse.setInterpolator(new OvershootInterpolator());
            pulse.setDuration(750L);
            pulse.addUpdateListener(new IconPulseListener(icon));
            ValueAnimator fill = BlinkingIconView.createBlinkAnimator(new IconTranslationListener(icon));
            ValueAnimator stroke = BlinkingIconView.createBlinkAnimator(new IconOffsetListener(icon));
            stroke.setStartDelay(350L);
            AnimatorSet set = new AnimatorSet();
            set.addListener(new BlinkingIconView$1(icon));
            // Fill and stroke blink together once the 750 ms pulse ends, with the stroke lagging
            // by 350 ms. The whole set waits 2.5 s on the first activation and 0.5 s otherwise.
            set.play(fill).with(stroke).after(pulse);
            set.setStartDelay(firstReturn ? 2500L : 500L);
            icon.animator = set;
            set.start();
          }
        }
      }
      else
      {
        BlinkingIconView icon = this.icon;
        if (icon.animator != null)
        {
          icon.animator.cancel();
          icon.animator = null;
        }
      }
    }
  }
}
