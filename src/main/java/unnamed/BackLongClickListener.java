/*
 * Forwards a long press to the owning navigation bar and returns its result, which tells Android
 * whether the press was consumed.
 */
package unnamed;

import android.view.View;

final class BackLongClickListener implements View.OnLongClickListener
{
  private final NavigationBarView owner;

  BackLongClickListener(NavigationBarView owner)
  {
    this.owner = owner;
  }

  @Override
  public final boolean onLongClick(View view)
  {
    return owner.onBackLongClick();
  }
}
