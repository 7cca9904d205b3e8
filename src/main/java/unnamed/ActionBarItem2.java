/*
 * Pairs a view with the action bar it belongs to; both are fixed at construction.
 */
package unnamed;

import android.view.View;

import com.opera.android.bar.ActionBar;

public class ActionBarItem2
{
  final ActionBar bar;
  public final View view;

  public ActionBarItem2(ActionBar bar, View view)
  {
    this.bar = bar;
    this.view = view;
  }
}
