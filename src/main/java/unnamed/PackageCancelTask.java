package unnamed;

import android.app.NotificationManager;

/**
 * Takes down every notification the app (the package) shows; old systems kept a media
 * notification after its service left the foreground.
 */
public final class PackageCancelTask {
    final String packageName;

    public PackageCancelTask(String packageName) {
        this.packageName = packageName;
    }

    final void run(NotificationManager notificationManager) {
        notificationManager.cancelAll();
    }
}
