package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;

/**
 * Keeps a service in the foreground with its notification, and takes the notification down again.
 * The tag names the service that owns it.
 */
public final class NotificationHelper {
    private final String tag;
    private final Service service;
    private int shownId;
    private boolean shown;

    public NotificationHelper(String tag, Service service) {
        this.tag = tag;
        this.service = service;
    }

    /**
     * The first notification puts the service in the foreground; later ones replace it.
     */
    public final void show(int id, Notification notification) {
        if (!shown) {
            startForeground(id, notification);
            return;
        }
        if (shownId != id) {
            cancel();
            startForeground(id, notification);
            return;
        }
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.notify(id, notification);
        }
    }

    public final void startForeground(int id, Notification notification) {
        service.startForeground(id, notification);
        shownId = id;
        shown = true;
    }

    public final void cancel() {
        if (shown) {
            shown = false;
            NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null) {
                manager.cancel(shownId);
            }
        }
    }

    public final void release() {
        service.stopForeground(true);
        cancel();
    }
}
