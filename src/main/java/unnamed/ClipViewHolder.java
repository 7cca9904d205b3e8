/*
 * Content overlay that acts as a view listener: a shown view is added to the overlay and a hidden
 * view is removed from it.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

final class ClipViewHolder extends ContentOverlay implements ViewListener {
    ClipViewHolder(Context context, ViewGroup viewGroup, View view) {
        super(context, viewGroup, view);
    }

    @Override
    public final void onShow(View v) {
        this.overlay.addView(v);
    }

    @Override
    public final void onHide(View v) {
        this.overlay.removeView(v);
    }
}
