/*
 * Forwards a click on the attached view to the owning navigation bar's back handler.
 */
package unnamed;

import android.view.View;

final class BackClickListener implements View.OnClickListener
{
  private final NavigationBarView owner;

  BackClickListener(NavigationBarView owner)
  {
    this.owner = owner;
  }

  @Override
  public final void onClick(View view)
  {
    owner.onBackClick();
  }
}
