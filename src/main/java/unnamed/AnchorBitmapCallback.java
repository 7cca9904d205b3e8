/*
 * Callback for the child image loads the presenter starts; it ignores the delivered bitmap and
 * status.
 */
package unnamed;

import android.graphics.Bitmap;

final class AnchorBitmapCallback extends SimpleCallback {
    final ScrollAnchorPresenter presenter;

    AnchorBitmapCallback(ScrollAnchorPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onBitmapReady(Bitmap bitmap, boolean ok) {
    }
}
