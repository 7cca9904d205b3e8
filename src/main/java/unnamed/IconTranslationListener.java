/*
 * Stores a position update as the blinking icon's fill scale (x) and fill alpha (y), then
 * invalidates the icon so it redraws with them.
 */
package unnamed;

import com.opera.android.bar.BlinkingIconView;

final class IconTranslationListener implements PositionListener
{
  private final BlinkingIconView icon;

  IconTranslationListener(BlinkingIconView icon)
  {
    this.icon = icon;
  }

  @Override
  public final void onPositionChanged(float x, float y)
  {
    BlinkingIconView icon = this.icon;
    icon.fillScale = x;
    icon.fillAlpha = y;
    icon.invalidate();
  }
}
