/*
 * Adds and removes drawables on a view's ViewOverlay, an API available from Android API level 18;
 * the overlay is looked up once, at construction.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewOverlay;

final class ViewWrapperApi18 implements DrawableCallback {
    private final ViewOverlay overlay;

    ViewWrapperApi18(View view) {
        this.overlay = view.getOverlay();
    }

    @Override
    public final void add(Drawable drawable) {
        this.overlay.add(drawable);
    }

    @Override
    public final void remove(Drawable drawable) {
        this.overlay.remove(drawable);
    }
}
