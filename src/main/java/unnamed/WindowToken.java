/*
 * Window overlay key that wraps the window id of a view, so two tokens are equal and hash alike
 * when their views share a window.
 */
package unnamed;

import android.view.View;
import android.view.WindowId;

final class WindowToken implements WindowOverlay {
  private final WindowId windowId;

  WindowToken(View view) {
    windowId = view.getWindowId();
  }

  @Override public final boolean equals(Object o) {
    return o instanceof WindowToken && ((WindowToken) o).windowId.equals(windowId);
  }

  @Override public final int hashCode() {
    return windowId.hashCode();
  }
}
