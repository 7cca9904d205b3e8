/*
 * Receives a captured bitmap and hands the listener a BitmapResource wrapping the pooled bitmap,
 * or null if the capture failed. It then releases the resource and the pooled bitmap.
 */
package unnamed;

import android.graphics.Bitmap;

final class PageCaptureCallback implements BitmapCallback {

    final PageView owner;
    final PooledBitmap pooledBitmap;
    final ResultListener2 listener;

    PageCaptureCallback(PageView owner, PooledBitmap pooledBitmap, ResultListener2 listener) {
        this.owner = owner;
        this.pooledBitmap = pooledBitmap;
        this.listener = listener;
    }

    @Override
    public void onBitmapReady(Bitmap bitmap) {
        BitmapResource resource = null;
        if (bitmap != null) {
            // The bitmap argument is used only for the null check; the resource wraps
            // pooledBitmap.
            resource = BitmapResource.wrap(pooledBitmap);
        }
        listener.onResult(resource);
        if (resource != null) {
            resource.release();
        }
        // The pooled bitmap is released in both outcomes, after the listener has returned.
        pooledBitmap.release();
    }
}
