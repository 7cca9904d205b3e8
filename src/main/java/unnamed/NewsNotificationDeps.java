package unnamed;

import android.content.Context;

/**
 * What the news push notifications need: the news services of the app.
 */
public final class NewsNotificationDeps {
    public final NewsServices services;

    public NewsNotificationDeps(Context context) {
        this.services = new NewsServices(context);
    }

    /** Clip message notifications are shown only while clips are on in the news feed. */
    public static boolean isClipMessageSupported() {
        return FeatureFlags.newsFeedInstaClips.isEnabled();
    }
}
