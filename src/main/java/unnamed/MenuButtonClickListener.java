/*
 * Stateless click listener, shared through INSTANCE, that calls the static
 * OperaMenu.handleButtonClick on every click and ignores the view.
 */
package unnamed;

import android.view.View;

import com.opera.android.OperaMenu;

public final class MenuButtonClickListener implements View.OnClickListener {
  public static final View.OnClickListener INSTANCE = new MenuButtonClickListener();

  private MenuButtonClickListener() {}

  @Override
  public final void onClick(View view) {
    OperaMenu.handleButtonClick();
  }
}
