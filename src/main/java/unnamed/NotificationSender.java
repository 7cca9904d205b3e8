package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Shows the audio player's notification (under the player's own id) and runs clean-ups of the
 * app's notifications after the current message.
 */
public final class NotificationSender {
    /** The id of the audio player's notification (the one the service takes to the foreground). */
    static final int NOTIFICATION_ID = R.id.media_playback_notification;

    public final Context context;
    public final NotificationManager notificationManager;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private NotificationSender(Context context) {
        this.context = context.getApplicationContext();
        this.notificationManager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static NotificationSender getInstance(Context context) {
        return new NotificationSender(context);
    }

    /** A null notification shows nothing. */
    public final void show(Notification notification) {
        if (notification != null) {
            notificationManager.notify(NOTIFICATION_ID, notification);
        }
    }

    public final void enqueue(final PackageCancelTask task) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                task.run(notificationManager);
            }
        });
    }
}
