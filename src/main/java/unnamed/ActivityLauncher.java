package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens a link of an audience network ad (its info, preferences or click page) in the app that
 * handles it. The placement id is kept on the intent for the ad's logs.
 */
public final class ActivityLauncher {
    static final String EXTRA_PLACEMENT_ID = "placementId";

    /** Returns false when no app can open the link. */
    public static boolean launchUrl(Context context, Uri uri, String placementId) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (placementId != null) {
            intent.putExtra(EXTRA_PLACEMENT_ID, placementId);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    public final boolean launch(Context context, Uri uri, String placementId) {
        return launchUrl(context, uri, placementId);
    }
}
