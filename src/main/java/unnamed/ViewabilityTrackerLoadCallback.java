package unnamed;

import android.graphics.Bitmap;

import com.opera.ad.image.listener.ImageCallback;

/**
 * The load of a bound ad's icon, made for its viewability tracker (AdContainerView). Nothing in
 * the code reads the loaded icon, so it is not kept.
 */
public final class ViewabilityTrackerLoadCallback implements ImageCallback {
    public ViewabilityTrackerLoadCallback(ViewabilityTracker tracker) {
    }

    @Override
    public void onLoaded(Bitmap bitmap) {
    }

    @Override
    public void onError(String message) {
    }
}
