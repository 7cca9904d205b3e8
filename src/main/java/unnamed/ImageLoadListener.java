/*
 * Callback receiving either the loaded bitmap with timing, or the failure reason.
 */
package unnamed;

import android.graphics.Bitmap;

public interface ImageLoadListener {
  void onImageLoaded(Bitmap b, boolean fromCache, long elapsedMillis);

  void onLoadFailed(ImageLoadError err, int responseCode);
}
