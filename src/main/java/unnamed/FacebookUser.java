package unnamed;

import android.content.SharedPreferences;

import java.util.UUID;

/**
 * The Facebook user that the browser's cookies name (the "c_user" cookie), and the id of this
 * install that the push registration sends along. A user id of 0 means no user.
 */
public class FacebookUser {
    private static volatile long userId;

    FacebookUser() {
    }

    public static long getUserId() {
        return userId;
    }

    public static void setUserId(long id) {
        userId = id;
    }

    public static boolean isLoggedIn() {
        return userId != 0L;
    }

    /**
     * The value of a "c_user" cookie as a user id; null, empty or not a number gives 0.
     */
    public static long parseUserId(String value) {
        if (value == null || value.isEmpty()) {
            return 0L;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /**
     * A random id made once per install and kept in the Facebook notification preferences.
     */
    public static synchronized String getDeviceId() {
        SharedPreferences prefs = AppContext.getPreferences(PrefName.FACEBOOK_NOTIFICATIONS);
        String id = prefs.getString("device_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("device_id", id).apply();
        }
        return id;
    }

    /**
     * Whether the debug versions of the push registration messages are shown.
     */
    public static boolean isDebugEnabled() {
        return AppContext.isDebugLogging();
    }
}
