/*
 * Turns media session playback-state changes into the player service's notification and foreground
 * status. On each state update it builds a custom remote-view notification from the session
 * controller's metadata, actions and state, unless the state is none or stopped. Playing or
 * buffering then puts the service in the foreground, or only re-shows the notification if the
 * service is already there. Any other state leaves the foreground, and none or stopped also remove
 * the notification and stop the service. The isForeground flag carries the foreground status from
 * one call to the next, and onSessionReady runs the same update from the session's current state.
 */
package unnamed;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.View;
import android.widget.RemoteViews;

import com.opera.android.mediaplayer.audio.AudioPlayerService;

/**
 * Displays the media playback notification of the player service.
 * While playing or buffering the service runs in the foreground; otherwise
 * it leaves the foreground and stops once there is no playback left.
 */

public final class PlaybackNotificationCallback extends MediaControllerCompat.Callback {

    final AudioPlayerService service;
    /**
     * Indicates whether this service is currently a foreground service.
     */
    boolean isForeground = false;

    /**
     * Stores service reference.
     *
     * @param playerService Player service to use
     */
    private PlaybackNotificationCallback(AudioPlayerService playerService) {
        service = playerService;
    }

    // Accessor constructor; the byte argument is unused.
    public PlaybackNotificationCallback(AudioPlayerService playerService, byte unused) {
        this(playerService);
    }

    /**
     * Handles playback state changes.
     *
     * @param state Current playback state
     */
    @Override public final void onPlaybackStateChanged(PlaybackStateCompat state) {
        updateNotification(state);
    }

    /**
     * Handles session destruction.
     */
    @Override public final void onSessionDestroyed() {
        super.onSessionDestroyed();
    }

    /**
     * Reflects playback state into a notification action buttons.
     *
     * @param playbackState Current playback state
     */
    private void updateNotification(PlaybackStateCompat playbackState) {
        // A null state is ignored, which leaves the notification and the foreground status
        // unchanged.
        if (playbackState != null) {
            int state = playbackState.getState();
            // clear marks the terminal states; for them no notification is built and notification
            // stays null. That null is never shown, because these states reach only the default
            // branch, and there the clear path does not show anything.
            boolean clear = state == PlaybackStateCompat.STATE_NONE
                    || state == PlaybackStateCompat.STATE_STOPPED;
            Notification notification = null;
            if (!clear) {
                NotificationActions actions = AudioPlayerService.getNotificationActions(service);
                // A fresh controller reads metadata and state straight from the session, so the
                // buttons and text come from the session's current values, not from the passed
                // state object.
                MediaControllerCompat controller = new MediaControllerCompat(actions.context,
                        AudioPlayerService.getMediaSession(service));
                MediaMetadataCompat metadata = controller.getMetadata();
                PlaybackStateCompat mPlaybackState = controller.getPlaybackState();

                NotificationBuilder builder = new NotificationBuilder(actions.context,
                        NotificationChannels.mediaPlayerChannel.id);
                builder.contentIntent = controller.getSessionActivity();
                builder.category = Notification.CATEGORY_TRANSPORT;
                builder.priority = Notification.PRIORITY_HIGH;

                // Tests the pause bit in the session's advertised actions bitmask; the pause
                // button appears only when this bit is set and playback is active.
                boolean canPause = (mPlaybackState.getActions()
                        & PlaybackStateCompat.ACTION_PAUSE) != 0;
                int mState = mPlaybackState.getState();
                // Connecting counts as playing for the buttons, the icon and the ongoing flag, yet
                // only buffering and playing enter the foreground in the switch below.
                boolean isPlaying = mState == PlaybackStateCompat.STATE_CONNECTING
                        || mState == PlaybackStateCompat.STATE_BUFFERING
                        || mState == PlaybackStateCompat.STATE_PLAYING;

                // With no metadata the generic empty message is used; otherwise the description
                // title is formatted into the message string.
                String message = metadata != null ?
                        actions.context.getString(R.string.OPL_audio_notification_message,
                                metadata.getDescription().getTitle())
                        : actions.context.getString(R.string.OPL_audio_notification_message_empty);

                String pkg = actions.context.getPackageName();
                RemoteViews rvForPhone = new RemoteViews(pkg, R.layout.OPL_media_notification);
                rvForPhone.setOnClickPendingIntent(R.id.OPL_player_play_audio, actions.playIntent);
                rvForPhone.setOnClickPendingIntent(R.id.OPL_player_pause, actions.pauseIntent);
                rvForPhone.setOnClickPendingIntent(R.id.OPL_player_exit, actions.exitIntent);
                rvForPhone.setImageViewBitmap(R.id.OPL_player_background,
                        BitmapLoader.loadBitmap(actions.context, R.string.OPL_media_player_notification_background));
                rvForPhone.setTextViewText(R.id.OPL_player_title, actions.title);
                rvForPhone.setImageViewBitmap(R.id.OPL_player_play_audio,
                        BitmapLoader.loadBitmap(actions.context, R.string.OPL_player_open_in_app));
                rvForPhone.setImageViewBitmap(R.id.OPL_player_pause,
                        BitmapLoader.loadBitmap(actions.context, R.string.OPL_player_pause_new));
                rvForPhone.setImageViewBitmap(R.id.OPL_player_exit,
                        BitmapLoader.loadBitmap(actions.context, R.string.OPL_player_exit));

                // The play button shows only when not playing, and the pause button only when
                // playing and pausable. So while playing with pause not advertised, neither button
                // is visible.
                rvForPhone.setViewVisibility(R.id.OPL_player_play_audio, !isPlaying ? View.VISIBLE : View
                        .GONE);
                rvForPhone.setViewVisibility(R.id.OPL_player_pause, canPause && isPlaying ? View.VISIBLE:View.GONE);

                rvForPhone.setTextViewText(R.id.OPL_player_text_notification, message);
                builder.customContentView = rvForPhone;

                int icon = isPlaying ? R.drawable.OPL_op_ic_status_paused : R.drawable.OPL_op_ic_status_playing;
                // The ongoing flag is set only while isPlaying is true, so a paused notification
                // is not marked as an ongoing event.
                builder.setSmallIcon(icon)
                        .setContentTitle(actions.title)
                        .setContentText(message)
                        .setFlag(Notification.FLAG_ONGOING_EVENT, isPlaying);
                notification = builder.build();
            }
            switch (state) {
                case PlaybackStateCompat.STATE_BUFFERING:
                case PlaybackStateCompat.STATE_PLAYING:
                    if (!isForeground) {
                        // Start the service before promoting it to the foreground
                        ServiceStarter.startServiceCompat(service,
                                new Intent(service.getApplicationContext(), AudioPlayerService.class));
                        // startForeground both posts the notification under this id and marks the
                        // service as foreground; later playing updates only re-show it under the
                        // same id.
                        service.startForeground(R.id.media_playback_notification, notification);
                        isForeground = true;
                    } else {
                        AudioPlayerService.getNotificationSender(service).show(notification);
                    }
                    break;
                default:
                    if (isForeground) {
                        // From Android N on, STOP_FOREGROUND_DETACH keeps the notification posted
                        // after the service leaves the foreground; earlier versions keep it with
                        // stopForeground(false).
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            service.stopForeground(Service.STOP_FOREGROUND_DETACH);
                        } else {
                            service.stopForeground(false);
                        }
                        isForeground = false;
                    }
                    // For none or stopped the notification is removed: before Lollipop by
                    // stopForeground(true), otherwise by cancelling its id through the sender's
                    // notification manager.
                    if (clear) {
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                            service.stopForeground(true);
                        } else {
                            NotificationSender sender = AudioPlayerService.getNotificationSender(service);
                            sender.notificationManager.cancel(null, R.id.media_playback_notification);
                            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                                sender.enqueue(new PackageCancelTask(sender.context.getPackageName()));
                            }
                        }
                        // The service stops itself only in the terminal states; a paused state
                        // keeps it running, with the notification still shown.
                        service.stopSelf();
                    } else {
                        AudioPlayerService.getNotificationSender(service).show(notification);
                    }
                    break;
            }
        }
    }

    @Override public final void onSessionReady() {
        updateNotification(AudioPlayerService.getMediaSession(service).getController().getPlaybackState());
    }

}
