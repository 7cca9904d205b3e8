package unnamed;

import android.graphics.Bitmap;

/**
 * An image-load listener that only wants the bitmap: a loaded image is handed on with whether it
 * came from the cache, a failed load as a null bitmap.
 */
public abstract class SimpleCallback implements ImageLoadListener {
    public abstract void onBitmapReady(Bitmap bitmap, boolean fromCache);

    @Override
    public void onImageLoaded(Bitmap bitmap, boolean fromCache, long elapsedMillis) {
        onBitmapReady(bitmap, fromCache);
    }

    @Override
    public void onLoadFailed(ImageLoadError error, int responseCode) {
        onBitmapReady(null, false);
    }
}
