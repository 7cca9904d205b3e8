package unnamed;

import android.app.PendingIntent;
import android.content.Context;

/**
 * Manages media actions required for the media playback notification.
 */

public final class NotificationActions {

    /**
     * Holds the pending intents for the notification's play, pause and exit buttons.
     */
    final Context context;
    final PendingIntent pauseIntent;
    final PendingIntent playIntent;
    final PendingIntent exitIntent;
    final String title;

    /**
     * Creates an instance of this class attached to the provided context.
     *
     * @param applicationContext application context to use
     */
    public NotificationActions(Context applicationContext) {
        context = applicationContext;
        // The intents are limited to this package, so only receivers inside the app get them.
        String app = context.getPackageName();
        pauseIntent = MediaActionReceiver.createPauseIntent(applicationContext, app);
        playIntent = MediaActionReceiver.createPlayIntent(applicationContext, app);
        exitIntent = MediaActionReceiver.createExitIntent(applicationContext, app);
        // The title is read once here and reused for every notification update.
        title = context.getResources().getString(R.string.OPL_media_notification_title);
    }

}
