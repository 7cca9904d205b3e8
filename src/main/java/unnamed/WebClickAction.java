package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.Map;

/**
 * Opens an ad's link outside the ad (the browser or the app that takes it) and logs the click in
 * the placement's event log.
 */
public class WebClickAction extends ClickAction {
    final Context context;
    final AdPlacement adManager;
    final String placementId;
    final Uri uri;
    final Map<String, String> extras;

    WebClickAction(Context context, AdPlacement adManager, String placementId, Uri uri, Map<String, String> extras) {
        this.context = context;
        this.adManager = adManager;
        this.placementId = placementId;
        this.uri = uri;
        this.extras = extras;
    }

    public final String getUrl() {
        return uri.toString();
    }

    @Override
    public void execute() {
        if (adManager != null) {
            adManager.logClick(placementId, extras);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (android.content.ActivityNotFoundException e) {
            // Nothing takes the link: the click stays logged, nothing opens.
        }
    }
}
