package unnamed;

import android.view.View;

import com.opera.android.OperaMenu;

/**
 * The menu passed in is stored but not used by onClick; the click opens the app's store page only
 * while the menu's update entry is enabled.
 */
public final class GuardedClickListener implements View.OnClickListener {
  private final OperaMenu menu;

  public GuardedClickListener(OperaMenu menu) {
    this.menu = menu;
  }

  @Override
  public final void onClick(View view) {
    if (MenuUpdateHelper.isEnabled()) {
      MenuUpdateHelper.sendMenuUpdateInfo();
    }
  }
}
