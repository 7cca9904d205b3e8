package unnamed;

import android.graphics.Bitmap;

/**
 * An image-load listener that only wants the bitmap: a loaded image is handed on with whether it
 * came from the cache, a failed load as a null bitmap.
 */
public abstract class SimpleCallback implements ImageLoadListener {

  public abstract void onBitmapReady(Bitmap bitmap, boolean isThumbnail);

  public final void onImageLoaded(Bitmap bitmap, boolean isThumbnail, long loadTime) {
    onBitmapReady(bitmap, isThumbnail);
  }

  /**
   * A failure reaches the callback as a null bitmap.
   */
  public void onLoadFailed(ImageLoadError loadError, int responseCode) {
    onBitmapReady(null, false);
  }
}
