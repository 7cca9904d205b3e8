package unnamed;

import android.content.Context;
import android.net.Uri;

/**
 * Opens the click page of an ad; the click tracker goes with it for the ad's logs.
 */
final class BrowserLauncher {
    static boolean launch(Context context, Uri uri, String clickTracker) {
        return ActivityLauncher.launchUrl(context, uri, clickTracker);
    }
}
