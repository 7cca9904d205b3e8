/*
 * Adapts the image loader's bitmap-ready callback to a ValueConsumer. It passes the bitmap on
 * unchanged, whether it came from the cache or not.
 */
package unnamed;

import android.graphics.Bitmap;

final class LocalIconCallback extends SimpleCallback {
    final LocalFavoriteItem item;
    final ValueConsumer callback;

    LocalIconCallback(LocalFavoriteItem item, ValueConsumer callback) {
        this.item = item;
        this.callback = callback;
    }

    @Override
    public final void onBitmapReady(Bitmap bitmap, boolean onCache) {
        // Note: Notify with bitmap regardless of onCache value
        callback.accept(bitmap);
    }
}
