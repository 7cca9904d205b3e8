/*
 * Adapts a view group's overlay to the ViewListener interface. Drawables and views can then be
 * drawn above the group's children without joining its layout.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;

final class ViewOverlayAdapter implements ViewListener {
    private final ViewGroupOverlay overlay;

    ViewOverlayAdapter(ViewGroup viewGroup) {
        // The overlay is fetched once and reused for every add and remove.
        this.overlay = viewGroup.getOverlay();
    }

    @Override
    public final void add(Drawable drawable) {
        this.overlay.add(drawable);
    }

    @Override
    public final void onShow(View view) {
        this.overlay.add(view);
    }

    @Override
    public final void remove(Drawable drawable) {
        this.overlay.remove(drawable);
    }

    @Override
    public final void onHide(View view) {
        this.overlay.remove(view);
    }
}
