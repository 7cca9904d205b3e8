package unnamed;

import android.app.Notification;

/**
 * Expanded notification style that shows a long text.
 */
public final class NotificationBigTextStyle extends Notification.BigTextStyle {
}
