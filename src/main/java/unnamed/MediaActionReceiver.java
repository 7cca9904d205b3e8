package unnamed;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;

/**
 * Broadcast receiver for handling media playback actions intended for pausing, starting
 * and stopping a single background player instance.
 *
 */

public final class MediaActionReceiver extends BroadcastReceiver {

    /**
     * These action strings have to match the ones added in createIntentFilter, or the broadcasts
     * are never delivered.
     */
    private static final String ACTION_PLAY = "com.opera.android.mediabrowserservice.PLAY";
    private static final String ACTION_PAUSE = "com.opera.android.mediabrowserservice.PAUSE";
    private static final String ACTION_EXIT = "com.opera.android.mediabrowserservice.EXIT";

    private MediaControllerCompat.TransportControls controls;

    /**
     * Creates a receiver driving the controls of the given session.
     *
     * @param mediaSession Session whose controls are used
     */
    public MediaActionReceiver(MediaSessionCompat mediaSession) {
        // Keeps the session's transport controls, which each received action drives.
        controls = mediaSession.getController().getTransportControls();
    }

    static PendingIntent createPauseIntent(Context context, String app) {
        Intent pauseIntent = new Intent(ACTION_PAUSE).setPackage(app);
        // All three pending intents share request code 100 but use different actions, so each
        // stays separate. FLAG_CANCEL_CURRENT replaces any earlier one with the same action.
        return PendingIntent.getBroadcast(context, 100, pauseIntent,
                PendingIntent.FLAG_CANCEL_CURRENT);
    }

    /**
     * Creates the intent filter for the {@link MediaActionReceiver} actions.
     *
     * @return Media action receiver filter
     */


    public static IntentFilter createIntentFilter() {
        IntentFilter filter= new IntentFilter();
        filter.addAction(ACTION_PLAY);
        filter.addAction(ACTION_PAUSE);

        filter.addAction(ACTION_EXIT);
        return filter;
    }

    static PendingIntent createPlayIntent(Context context, String packageName) {
        Intent playIntent = new Intent(ACTION_PLAY).setPackage(packageName);
        return PendingIntent.getBroadcast(context, 100, playIntent,
                PendingIntent.FLAG_CANCEL_CURRENT);
    }

    static PendingIntent createExitIntent(Context context, String packageName) {
        Intent exitIntent = new Intent(ACTION_EXIT).setPackage(packageName);
        return PendingIntent.getBroadcast(context, 100, exitIntent,
                PendingIntent.FLAG_CANCEL_CURRENT);
    }

    /**
     * Propagates playback action to the session's transport controls.
     *
     * @param context Context to use
     * @param intent  The intent being received
     */
    @Override public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Broadcasts with no action are ignored.
        if (action == null) {
            return;
        }
        // Each action drives the session controls first and then posts the matching audio panel
        // event. Unknown actions do nothing.
        switch (action) {
            case ACTION_PAUSE:
                controls.pause();
                EventBus.post(new AudioPanelAction(AudioPanelActionType.PAUSE));
                break;
            case ACTION_PLAY:
                controls.play();
                EventBus.post(new AudioPanelAction(AudioPanelActionType.PLAY));
                break;

            case ACTION_EXIT:
                controls.stop();
                EventBus.post(new AudioPanelAction(AudioPanelActionType.EXIT));
                break;
        }
    }

}
