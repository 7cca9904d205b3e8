package unnamed;

import android.graphics.Bitmap;

/**
 * Draws the visible part of a web page into a pooled bitmap of the given size and hands the
 * result (null when nothing could be drawn) to the callback.
 */
final class CaptureTask implements Runnable {
    private final WebPage page;
    private final int width;
    private final int height;
    private final ResultListener2 callback;

    CaptureTask(WebPage page, int width, int height, ResultListener2 callback) {
        this.page = page;
        this.width = width;
        this.height = height;
        this.callback = callback;
    }

    @Override
    public final void run() {
        BitmapResource result = null;
        if (width > 0 && height > 0) {
            PooledBitmap bitmap = PooledBitmap.obtain(width, height, Bitmap.Config.RGB_565);
            if (bitmap != null) {
                result = WebPage.snapshot(page, bitmap);
                // The resource took its own reference.
                bitmap.release();
            }
        }
        callback.onResult(result);
    }
}
