/*
 * Forwards a click on the attached view to the owning navigation bar's fullscreen handler.
 */
package unnamed;

import android.view.View;

final class FullscreenClickListener implements View.OnClickListener
{
  private final NavigationBarView owner;

  FullscreenClickListener(NavigationBarView owner)
  {
    this.owner = owner;
  }

  @Override
  public final void onClick(View view)
  {
    owner.onFullscreenClick();
  }
}
