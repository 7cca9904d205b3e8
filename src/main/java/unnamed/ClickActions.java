package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import java.util.Map;

/**
 * Makes the action of an ad's link: a web link can open as a page inside the ad, any other link
 * opens outside it; a link without a scheme has none.
 */
public final class ClickActions {
    private ClickActions() {
    }

    public static ClickAction create(Context context, AdPlacement adManager, String placementId, Uri uri,
            Map<String, String> extras) {
        String scheme = uri == null ? null : uri.getScheme();
        if (TextUtils.isEmpty(scheme)) {
            return null;
        }
        if (scheme.equals("http") || scheme.equals("https")) {
            return new NavigateClickAction(context, adManager, placementId, uri, extras);
        }
        return new WebClickAction(context, adManager, placementId, uri, extras);
    }

    /**
     * As create; a web link opens as a page inside the ad only when openInAd is set (fromMedia
     * tells a tap on the ad's media from one on its call to action; both act alike here).
     */
    public static ClickAction create(Context context, AdPlacement adManager, String placementId, Uri uri,
            Map<String, String> extras, boolean fromMedia, boolean openInAd) {
        ClickAction action = create(context, adManager, placementId, uri, extras);
        if (!openInAd && action instanceof NavigateClickAction) {
            return new WebClickAction(context, adManager, placementId, uri, extras);
        }
        return action;
    }

    /** The same as create, under the name some callers use. */
    public static ClickAction get(Context context, AdPlacement adManager, String placementId, Uri uri,
            Map<String, String> extras) {
        return create(context, adManager, placementId, uri, extras);
    }
}
