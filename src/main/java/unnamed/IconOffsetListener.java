/*
 * Stores a position update as the blinking icon's stroke scale (x) and stroke alpha (y), then
 * invalidates the icon so it redraws with them.
 */
package unnamed;

import com.opera.android.bar.BlinkingIconView;

final class IconOffsetListener implements PositionListener
{
  private final BlinkingIconView icon;

  IconOffsetListener(BlinkingIconView icon)
  {
    this.icon = icon;
  }

  @Override
  public final void onPositionChanged(float x, float y)
  {
    BlinkingIconView icon = this.icon;
    icon.strokeScale = x;
    icon.strokeAlpha = y;
    icon.invalidate();
  }
}
