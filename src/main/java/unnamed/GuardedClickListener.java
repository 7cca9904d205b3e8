package unnamed;

import android.view.View;

import com.opera.android.OperaMenu;

/**
 * The menu passed in is stored but not used by onClick; the click acts only when ClickAction
 * reports it is available.
 */
public final class GuardedClickListener implements View.OnClickListener {
  private final OperaMenu menu;

  public GuardedClickListener(OperaMenu menu) {
    this.menu = menu;
  }

  @Override
  public final void onClick(View view) {
    if (ClickAction.isAvailable()) {
      ClickAction.perform();
    }
  }
}
