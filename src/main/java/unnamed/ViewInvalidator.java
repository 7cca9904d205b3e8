/*
 * Requests a redraw of one view: a GLSurfaceView is asked to render again, and any other view is
 * invalidated after UiThreads.init().
 */
package unnamed;

import android.opengl.GLSurfaceView;
import android.view.View;

/**
 * Invalidates a specified view.
 */
final class ViewInvalidator implements Invalidator {
  private View view;

  private ViewInvalidator(View view) {
    this.view = view;
  }

  ViewInvalidator(View view, byte unused) {
    this(view);
  }

  @Override public final void requestRedraw() {
    if (view instanceof GLSurfaceView) {
      ((GLSurfaceView) view).requestRender();
    } else {
      UiThreads.init();
      view.invalidate();
    }
  }
}
