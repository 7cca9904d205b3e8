package unnamed;

import android.app.Notification;

import com.opera.android.notifications.FacebookNotificationBarForegroundService;

/**
 * Receives the notification the bar service builds in the background and shows it in the
 * foreground.
 */
public final class ForegroundServiceCallback implements RxConsumer<Notification> {
    private final FacebookNotificationBarForegroundService service;

    public ForegroundServiceCallback(FacebookNotificationBarForegroundService service) {
        this.service = service;
    }

    /**
     * Clears the service's source and subscription before showing, so teardown no longer waits
     * for a notification of its own.
     */
    @Override
    public final void accept(Notification notification) {
        FacebookNotificationBarForegroundService service = this.service;
        service.notificationSource = null;
        service.subscription = null;
        service.showForeground(notification);
    }
}
