/*
 * Adapts the image loader's callback for remote items to a ValueConsumer. It passes the bitmap on
 * whether or not it came from the cache.
 */
package unnamed;

import android.graphics.Bitmap;

final class RemoteIconCallback extends SimpleCallback {
    final RemoteFavoriteItem item;
    final ValueConsumer callback;

    RemoteIconCallback(RemoteFavoriteItem item, ValueConsumer callback) {
        this.item = item;
        this.callback = callback;
    }

    @Override
    public final void onBitmapReady(Bitmap bitmap, boolean onCache) {
        // Note: Notify with bitmap regardless of onCache value
        callback.accept(bitmap);
    }
}
