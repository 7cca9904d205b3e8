package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * Makes the pictures of a tab for the tab gallery: the thumbnail of a captured page (half its
 * size), the small thumbnail (half the thumbnail's size), a placeholder when the page shows nothing,
 * and a capture of a view. Each returned resource belongs to the caller (one reference), or is null.
 */
public final class BitmapResources {
    private BitmapResources() {
    }

    /** The host name under the fallback logo, at half the given size. */
    public static BitmapResource createPlaceholder(int width, int height, String url) {
        return TabThumbnails.createFallbackThumbnail(width, height, url);
    }

    public static BitmapResource createThumbnail(BitmapResource capture) {
        return half(capture);
    }

    public static BitmapResource createSmallThumbnail(BitmapResource thumbnail) {
        return half(thumbnail);
    }

    private static BitmapResource half(BitmapResource bitmap) {
        int width = Math.max(1, bitmap.getWidth() / 2);
        int height = Math.max(1, bitmap.getHeight() / 2);
        return bitmap.scaled(width, height);
    }

    /** Draws the view as it shows now; null when it has no size or no bitmap can be had. */
    public static BitmapResource capture(View view) {
        int width = view.getWidth();
        int height = view.getHeight();
        if (width <= 0 || height <= 0) {
            return null;
        }
        PooledBitmap pooled = PooledBitmap.obtain(width, height, Bitmap.Config.RGB_565);
        if (pooled == null) {
            return null;
        }
        view.draw(new Canvas(pooled.bitmap));
        BitmapResource resource = BitmapResource.fromNative(pooled);
        pooled.release();
        return resource;
    }
}
