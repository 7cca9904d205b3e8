/*
 * Reads the id of the Facebook notification currently shown from shared preferences, or an empty
 * string when none is stored.
 */
package unnamed;

import android.content.SharedPreferences;

final class ActiveNotificationIdReader implements Mapper {
    static final Mapper instance = new ActiveNotificationIdReader();

    private ActiveNotificationIdReader() { }

    @Override
    public final Object map(Object prefs) {
        return ((SharedPreferences)prefs).getString("active_notification_id", "");
    }

}
