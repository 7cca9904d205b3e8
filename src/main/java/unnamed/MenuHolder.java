/*
 * Keeps a package-visible reference to one OperaMenu and does nothing else.
 */
package unnamed;

import com.opera.android.OperaMenu;

public class MenuHolder {
  final OperaMenu menu;
  public MenuHolder(OperaMenu menu) {
    this.menu = menu;
  }
}
