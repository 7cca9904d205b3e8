package unnamed;

import android.app.Notification;

import com.opera.android.notifications.FacebookNotificationBarForegroundService;

public final class ForegroundServiceCallback implements ResultCallback {
    private final FacebookNotificationBarForegroundService service;

    public ForegroundServiceCallback(FacebookNotificationBarForegroundService service) {
        this.service = service;
    }

    /**
     * Clears the service's source and subscription before showing. The result must be a
     * Notification, or the cast throws.
     */
    @Override
    public final void onResult(Object result) {
        FacebookNotificationBarForegroundService service = this.service;
        Notification notification = (Notification) result;
        service.notificationSource = null;
        service.subscription = null;
        service.showForeground(notification);
    }
}
