/*
 * Binds image loads to views by keeping the current request in the view's R.id.tag_image_request
 * tag, so that a new load or an explicit cancel can stop the previous one.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

public final class ImageViewLoader {
  public static void cancelImageLoad(View view) {
    Object value = view.getTag(R.id.tag_image_request);
    if (value != null) {
      ImageLoaderManager.cancel((ImageRequestTag) value);
    }
    view.setTag(R.id.tag_image_request, null);
  }

  public static void loadImage(View view, String key, int cache, int target, int flags, final ImageLoadListener listener) {
    // Any earlier request on this view is cancelled first, so each view tracks at most one
    // request.
    cancelImageLoad(view);
    ImageRequestTag tag = ImageLoaderManager.load(view.getContext().getApplicationContext(), key, cache, target, flags, null, listener);
    if (tag != null) {
      view.setTag(R.id.tag_image_request, tag);
    }
  }

  public static void loadImageInto(final ImageView view, String key, int cache, int target, int flags) {
    loadImage(view, key, cache, target, flags, new SimpleCallback() {
      @Override public final void onBitmapReady(Bitmap bitmap, boolean immediate) {
        // Clearing the tag on delivery means a later cancelImageLoad finds no request to cancel.
        view.setTag(R.id.tag_image_request, null);
        if (bitmap != null) {
          view.setImageDrawable(new BitmapDrawable(view.getResources(), bitmap));
        }
      }
    });
  }
}
