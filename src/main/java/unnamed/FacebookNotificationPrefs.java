package unnamed;

import android.content.SharedPreferences;

/**
 * The preferences of the Facebook notifications, changed through edit().
 */
public final class FacebookNotificationPrefs {
    private final SharedPreferences prefs;

    public FacebookNotificationPrefs(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    /** Hands the preferences to the editor, one editor at a time. */
    public synchronized void edit(Consumer<SharedPreferences> editor) {
        editor.accept(prefs);
    }
}
