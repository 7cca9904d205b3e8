package unnamed;

import android.content.SharedPreferences;

/**
 * The preferences of the Facebook notifications.
 */
public final class FacebookNotificationPrefs {
    public final SharedPreferences prefs;

    public FacebookNotificationPrefs(SharedPreferences prefs) {
        this.prefs = prefs;
    }
}
