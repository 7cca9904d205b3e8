package unnamed;

import android.graphics.Bitmap;

import com.opera.ad.image.listener.ImageCallback;

/**
 * Hands the bound ad's icon to its viewability tracker once it has loaded; a failed load leaves
 * the tracker without an icon.
 */
public final class ViewabilityTrackerLoadCallback implements ImageCallback {
    private final ViewabilityTracker tracker;

    public ViewabilityTrackerLoadCallback(ViewabilityTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void onLoaded(Bitmap bitmap) {
        tracker.icon = bitmap;
    }

    @Override
    public void onError(String message) {
        tracker.icon = null;
    }
}
