package unnamed;

import android.os.Bundle;

/**
 * Reads the keys of a push message.
 */
public final class NotificationBundles {
    /**
     * Whether the message carries a notification part (keys "gcm.notification.*", or the "gcm.n.e"
     * flag), which the system shows by itself, rather than data only.
     */
    public static boolean isNotification(Bundle bundle) {
        if ("1".equals(bundle.getString("gcm.n.e"))) {
            return true;
        }
        for (String key : bundle.keySet()) {
            if (key.startsWith("gcm.notification.") || key.startsWith("gcm.n.")) {
                return true;
            }
        }
        return false;
    }
}
