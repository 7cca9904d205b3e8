/*
 * Takes a snapshot of a page into a pooled RGB_565 bitmap of the given size and hands the result
 * to a callback.
 */
package unnamed;

import android.graphics.Bitmap;

final class WebPage$4 implements Runnable {
    final WebPage webPage;
    final int width;
    final int height;
    final ResultListener2 callback;

    WebPage$4(WebPage webPage, int width, int height, ResultListener2 callback) {
        this.webPage = webPage;
        this.width = width;
        this.height = height;
        this.callback = callback;
    }

    @Override
    public final void run() {
        PooledBitmap bitmap = PooledBitmap.obtain(this.width, this.height, Bitmap.Config.RGB_565, -1, "browser");
        // When the pool returns no bitmap, no snapshot is taken and the callback gets null.
        if (bitmap == null) {
            this.callback.onResult(null);
            return;
        }
        BitmapResource snapshot = WebPage.snapshot(this.webPage, bitmap);
        // The snapshot and the bitmap are released as soon as onResult returns, so the callback
        // must finish using them within the call; the snapshot passed to it may be null.
        this.callback.onResult(snapshot);
        if (snapshot != null) {
            snapshot.release();
        }
        bitmap.release();
    }
}
