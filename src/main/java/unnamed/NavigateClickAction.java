package unnamed;

import android.content.Context;
import android.net.Uri;

import java.util.Map;

/**
 * A web link (http or https) of an ad: it can also be opened as a page inside the ad.
 */
public final class NavigateClickAction extends WebClickAction {
    NavigateClickAction(Context context, AdPlacement adManager, String placementId, Uri uri, Map<String, String> extras) {
        super(context, adManager, placementId, uri, extras);
    }
}
