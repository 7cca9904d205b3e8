package unnamed;

import android.graphics.Bitmap;

public abstract class ImageLoadCallback implements ImageLoadListener {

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
