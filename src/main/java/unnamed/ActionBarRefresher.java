/*
 * Coalesces refresh requests. schedule posts this runnable to the bar only once until it runs. run
 * clears the flag before showing the omnibar in its current layout state, so a later schedule
 * posts again.
 */
package unnamed;

import com.opera.android.bar.ActionBar;

public final class ActionBarRefresher implements Runnable
{
  final ActionBar bar;
  private boolean scheduled;

  private ActionBarRefresher(ActionBar bar)
  {
    this.bar = bar;
  }

  public ActionBarRefresher(ActionBar bar, byte ignored)
  {
    this(bar);
  }

  final void schedule()
  {
    if (!scheduled)
    {
      scheduled = true;
      bar.post(this);
    }
  }

  @Override
  public final void run()
  {
    scheduled = false;
    ActionBar.showOmnibar(bar, bar.omniLayout.getState());
  }
}
