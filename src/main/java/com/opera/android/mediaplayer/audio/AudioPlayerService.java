/*
 * A media browser service that plays a queue built from the shared MediaQueue through a
 * MediaPlayerEngine and publishes its state on a MediaSessionCompat. The static accessors let
 * helper classes such as the session callback, notification callback and stop handler read and
 * change private state and trigger actions. playCurrent prepares the item at queueIndex, and the
 * engine reports back through onStateChanged, onCompletion and onFailure. Those callbacks refresh
 * the session state or move along the queue. Pausing or stopping schedules a message on the stop
 * handler one minute later, and playCurrent cancels it.
 */
package com.opera.android.mediaplayer.audio;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.Signature;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaBrowserServiceCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaButtonReceiver;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.CookieManager;
import android.webkit.URLUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import com.opera.android.R;

import unnamed.AllowedClient;
import unnamed.AudioFocusMode;
import unnamed.AudioNotifier;
import unnamed.DeviceInfo;
import unnamed.FileDeletionObserver;
import unnamed.IntentOrigin;
import unnamed.IntentUtils;
import unnamed.MediaActionReceiver;
import unnamed.MediaCategory;
import unnamed.MediaPlayerEngine;
import unnamed.MediaQueue;
import unnamed.MediaQueueItem;
import unnamed.NotificationSender;
import unnamed.MediaSource;
import unnamed.MediaUtils;
import unnamed.NotificationActions;
import unnamed.OpenRequest;
import unnamed.PlaybackListener;
import unnamed.PlaybackNotificationCallback;
import unnamed.QueueUtils;
import unnamed.ServiceStopHandler;
import unnamed.SessionCallback;
import unnamed.SigningCertificateRegistry;

public class AudioPlayerService extends MediaBrowserServiceCompat implements PlaybackListener {
    /**
     * 60000 ms delay for the message scheduled on the stop handler.
     */
    private final static int STOP_DELAY_MS = (int) TimeUnit.MINUTES.toMillis(1);
    private final ServiceStopHandler handler;
    private SigningCertificateRegistry clientValidator;
    private List<MediaSessionCompat.QueueItem> queue;
    private MediaPlayerEngine player;
    private NotificationSender routeManager;
    /**
     * Set by releaseSession so onDestroy does not stop and release a second time.
     */
    private boolean stopped;
    private MediaActionReceiver sessionReceiver;
    private NotificationActions headsetWatcher;
    /**
     * Position in queue; it can fall out of range, which is why readers check it with
     * QueueUtils.isValidIndex.
     */
    private int queueIndex;
    private MediaQueue mediaLibrary;
    private MediaSessionCompat mediaSession;
    private MediaControllerCompat.Callback sessionListener;

    /**
     * Returns the value just stored.
     */
    public static int setQueueIndex(AudioPlayerService service, int i) {
        service.queueIndex = i;
        return service.queueIndex;
    }

    public static MediaSessionCompat getMediaSession(AudioPlayerService service) {
        return service.mediaSession;
    }

    public static void playUrl(AudioPlayerService service, String url) {
        service.startPlayback(url);
    }

    /**
     * Rebuilds only when asked to clear or when there is no queue. Queue ids count from 0 in
     * library order, so three items get ids 0, 1, 2, and playback restarts at index 0.
     */
    public static void rebuildQueue(final AudioPlayerService service, final boolean clear) {
        if (clear || service.queue == null || service.queue.isEmpty()) {
            final Iterable<MediaMetadataCompat> iterable = service.mediaLibrary.queue;
            int queueId = 0;
            final List<MediaSessionCompat.QueueItem> queue = new ArrayList<MediaSessionCompat.QueueItem>();
            for (MediaMetadataCompat mediaMetadataCompat : iterable) {
                queue.add(new MediaSessionCompat.QueueItem(mediaMetadataCompat.getDescription(), queueId++));
            }
            service.queue = queue;
            service.mediaSession.setQueue(service.queue);
            service.mediaSession.setQueueTitle(service.getString(R.string.playlist));
            service.queueIndex = 0;
        }
    }

    public static NotificationActions getHeadsetWatcher(AudioPlayerService service) { return service.headsetWatcher; }

    public static NotificationSender getNotificationSender(AudioPlayerService service) {
        return service.routeManager;
    }

    public static NotificationActions getNotificationActions(AudioPlayerService service) {
        return service.headsetWatcher;
    }

    public static void playCurrentFor(AudioPlayerService service) { service.playCurrent(); }
    public static List getQueue(AudioPlayerService service) {
        return service.queue;
    }

    public static MediaPlayerEngine getPlayer(AudioPlayerService service) {
        return service.player;
    }

    public static void stopPlayback(AudioPlayerService service, String error) {
        service.startPlayback(error);
    }

    public static void pausePlaybackFor(AudioPlayerService service) {
        service.pausePlayback();
    }

    public static int getQueueIndex(AudioPlayerService service) {
        return service.queueIndex;
    }

    /**
     * Post-increment: returns the index before the change, as does decrementQueueIndex.
     */
    public static int incrementQueueIndex(AudioPlayerService service) {
        return service.queueIndex++;
    }

    public static int decrementQueueIndex(AudioPlayerService service) {
        return service.queueIndex--;
    }

    public AudioPlayerService() {
        this.handler = new ServiceStopHandler(this, (byte) 0);
    }


    /**
     * The player state values are PlaybackStateCompat codes, since updatePlaybackState hands them
     * to setState: 1 stopped, 2 paused, 3 playing, 6 buffering.
     */
    private void playCurrent() {
        // Cancels any pending stop message so the service is not stopped while starting playback.
        this.handler.removeCallbacksAndMessages(null);
        if (!this.mediaSession.isActive()) {
            this.mediaSession.setActive(true);
        }
        if (QueueUtils.isValidIndex(queueIndex, queue)) {
            this.updateMetadataDuration();
            MediaPlayerEngine player = this.player;
            MediaSessionCompat.QueueItem queueItem = queue.get(queueIndex);
            player.pausedForFocus = true;

            // gain audio focus
            if (player.audioFocus != AudioFocusMode.FOCUSED) {
                if (player.audioManager.requestAudioFocus(player, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                    player.audioFocus = AudioFocusMode.FOCUSED;
                }
            }

            // register receiver once
            if (player.receiverRegistered == false) {
                player.service.registerReceiver(player.noisyReceiver, player.noisyFilter);
                player.receiverRegistered = true;
            }

            final String mediaId = queueItem.getDescription().getMediaId();

            // TextUtils.equals accepts nulls, so the first play, with no data source yet, counts
            // as a change.
            final boolean mediaChanged = !TextUtils.equals(mediaId, player.dataSource);

            // If the media is changed, reset the pause position.
            if (mediaChanged) {
                player.pausePosition = 0;
                player.dataSource = mediaId;
            }
            // Paused change to playing state.
            if (player.state == 2 && !mediaChanged && player.mediaPlayer != null) {
                player.updatePlayback();
                return;
            }

            player.state = 1;
            player.release(false);
            // Look up the source for the media id
            final MediaSource source = player.callbacks.getCallback(mediaId);
            // When no source is found currentItem becomes null and the item is reported as failed.
            player.currentItem = source != null ? source.item : null;
            if (player.currentItem == null) {
                if (player.listener != null) {
                    player.listener.onFailure();
                }
                return;
            }

            final String url = player.currentItem.getUrl();

            final Map<String, String> headers = new HashMap<String, String>(2);
            player.currentItem.addHeaders(headers);
            // Add the browser cookie unless a cookie header is already set
            if (!headers.containsKey("cookie")) {
                final String cookie = CookieManager.getInstance().getCookie(url);
                if (!TextUtils.isEmpty(cookie)) {
                    headers.put("cookie", cookie);
                }
            }

            try {
                if (player.mediaPlayer == null) {
                    player.mediaPlayer = new MediaPlayer();
                    // 1 is PowerManager.PARTIAL_WAKE_LOCK, which keeps the CPU awake during
                    // playback.
                    player.mediaPlayer.setWakeMode(player.service.getApplicationContext(), 1);
                    player.mediaPlayer.setOnPreparedListener(player);
                    player.mediaPlayer.setOnCompletionListener(player);
                    player.mediaPlayer.setOnErrorListener(player);
                    player.mediaPlayer.setOnSeekCompleteListener(player);
                }
                else {
                    // A reused MediaPlayer must be reset to the idle state before setDataSource is
                    // allowed.
                    player.mediaPlayer.reset();
                }

                player.state = 6;

                // 3 is AudioManager.STREAM_MUSIC.
                player.mediaPlayer.setAudioStreamType(3);
                player.mediaPlayer.setDataSource(player.service, Uri.parse(url), headers);

                // Any watcher for the previous item is stopped first, so at most one file is
                // watched.
                if (player.fileObserver != null) {
                    player.fileObserver.stopWatching();
                    player.fileObserver = null;
                }
                // Watch local files
                if (URLUtil.isFileUrl(url)) {
                    player.fileObserver = new FileDeletionObserver(player, Uri.parse(url).getPath());
                    player.fileObserver.startWatching();
                }

                player.preparing = true;
                // Returns at once; completion arrives through the engine's OnPreparedListener.
                player.mediaPlayer.prepareAsync();
                player.wifiLock.acquire();
                player.notifyStateChanged();

            } catch (IOException | IllegalArgumentException e) {
                if (player.listener != null) {
                    player.listener.onFailure();
                }
            }
        }
    }

    @Override
    public final BrowserRoot onGetRoot(final String clientPackage, final int uid, final Bundle rootHints) {
        boolean isAllowed = false;
        final SigningCertificateRegistry sigRegistry = this.clientValidator;
        boolean isKnownCaller;
        // 1000 is the system uid; the system and this app's own uid are accepted without a
        // signature check.
        if (1000 == uid || android.os.Process.myUid() == uid) {
            isKnownCaller = true;
        } else {
            final Signature[] signatures = DeviceInfo.getSignatures(this, clientPackage);
            // Only callers with exactly one signing certificate can match. Its Base64 encoding is
            // the registry key, and the caller is known only if its package is listed under that
            // key.
            if (signatures != null && signatures.length == 1) {
                // NO_WRAP, so the key is one line, matching the registry keys.
                final String encodeToString = Base64.encodeToString(signatures[0].toByteArray(), Base64.NO_WRAP);
                final ArrayList<AllowedClient> list = sigRegistry.signingCertificates.get(encodeToString);
                isKnownCaller = false;
                if (list != null) {
                    final StringBuffer sb = new StringBuffer();
                    for (final AllowedClient allowedClient : list) {
                        if (clientPackage.equals(allowedClient.packageName)) {
                            isKnownCaller = true;
                            break;
                        }
                        sb.append(allowedClient.packageName).append(' ');
                    }
                }
                else {
                    sigRegistry.signingCertificates.isEmpty();
                }
            }
            else {
                isKnownCaller = false;
            }
        }
        if (isKnownCaller) {
            isAllowed = true;
        }
        BrowserRoot result;
        // A null root makes MediaBrowserServiceCompat refuse the connection.
        if (!isAllowed) {
            result = null;
        }
        else {
            // onLoadChildren ignores the parent id, so this root lists the whole library.
            result = new BrowserRoot("__ROOT__", null);
        }
        return result;
    }

    /**
     * Pausing starts the one-minute stop timer, and resuming through playCurrent cancels it.
     */
    private void pausePlayback() {
        this.player.pause();
        this.handler.removeCallbacksAndMessages(null);
        this.handler.sendEmptyMessageDelayed(0, STOP_DELAY_MS);
    }

    /**
     * Stops the player, restarts the stop timer and publishes the state, with s as the error
     * message; null means a plain stop.
     */
    private void startPlayback(final String s) {
        this.player.stop(true);
        this.handler.removeCallbacksAndMessages(null);
        this.handler.sendEmptyMessageDelayed(0, STOP_DELAY_MS);
        this.updatePlaybackState(s);
    }

    private void releaseSession() {
        // Marked first so a later onDestroy skips the release.
        this.stopped = true;
        this.mediaSession.getController().unregisterCallback(this.sessionListener);
        this.mediaSession.release();
    }

    /**
     * Action masks use PlaybackStateCompat bits. 1028 is PLAY plus PLAY_FROM_MEDIA_ID, 1030 adds
     * PAUSE, 0x10 is SKIP_TO_PREVIOUS and 0x20 is SKIP_TO_NEXT. For example, playing index 1 of 3
     * gives 1030 | 0x10 | 0x20 = 1078.
     */
    private void updatePlaybackState(final String error) {
        long actions = 1028L;
        final MediaPlayerEngine player = this.player;
        long currentPosition;
        // Without a MediaPlayer, the position saved at pause is reported.
        if (player.mediaPlayer != null) {
            currentPosition = player.mediaPlayer.getCurrentPosition();
        }
        else {
            currentPosition = player.pausePosition;
        }
        final PlaybackStateCompat.Builder playbackStateBuilder = new PlaybackStateCompat.Builder();
        if (this.queue == null || this.queue.isEmpty()) {
            actions = 1028L;
        }
        else {
            if (this.player.isPlaying()) {
                actions = 1030L;
            }
            if (this.queueIndex > 0) {
                actions |= 0x10L;
            }
            if (this.queueIndex < this.queue.size() - 1) {
                actions |= 0x20L;
            }
        }
        playbackStateBuilder.setActions(actions);
        int state = this.player.state;
        // An error forces state 7 (STATE_ERROR) and, if there is a current item, offers a chooser
        // to open it elsewhere with the message.
        if (error != null) {
            final MediaPlayerEngine player2 = this.player;
            if (player2.currentItem != null) {
                MediaUtils.openChooser(this, MediaCategory.AUDIO, OpenRequest.fromItem(player2.currentItem), error);
            }
            playbackStateBuilder.setErrorMessage(error);
            state = 7;
        }
        // Speed 1.0 and an elapsedRealtime stamp let controllers extrapolate the position.
        playbackStateBuilder.setState(state, currentPosition, 1.0f, SystemClock.elapsedRealtime());
        if (state == 7) {
            AudioNotifier.getInstance().notifyError();
        }
        if (QueueUtils.isValidIndex(this.queueIndex, this.queue)) {
            playbackStateBuilder.setActiveQueueItemId(this.queue.get(this.queueIndex).getQueueId());
        }
        this.mediaSession.setPlaybackState(playbackStateBuilder.build());
        // Only playing (3) or paused (2) refreshes the duration. An invalid index there calls back
        // here with an error, which sets state 7, so the recursion ends.
        if (state == 3 || state == 2) {
            this.updateMetadataDuration();
        }
    }

    /**
     * Duration stays 0 while preparing or with no MediaPlayer. New metadata is built only when the
     * duration differs, and it is stored back in the library so the next call matches. Example:
     * stored 0 and prepared 180000 gives a rebuilt entry with 180000.
     */
    private void updateMetadataDuration() {
        long duration = 0L;

        if (!QueueUtils.isValidIndex(this.queueIndex, this.queue)) {
            this.updatePlaybackState(this.getResources().getString(R.string.error_media_offline));
            return;
        }
        final String s = this.queue.get(this.queueIndex).getDescription().getMediaId();
        final MediaQueue mediaLibrary = this.mediaLibrary;
        MediaMetadataCompat metadata = null;
        if (mediaLibrary.itemsById.containsKey(s)) {
            metadata = mediaLibrary.itemsById.get(s).metadata;
        }
        if (metadata == null) {
            return;
        }
        final MediaPlayerEngine player = this.player;
        if (player.mediaPlayer != null && !player.preparing) {
            duration = player.mediaPlayer.getDuration();
        }
        if (duration != metadata.getLong("android.media.metadata.DURATION")) {
            final MediaMetadataCompat updated = new MediaMetadataCompat.Builder(metadata)
                    .putLong("android.media.metadata.DURATION", duration).build();
            final MediaQueueItem queueItem = this.mediaLibrary.itemsById.get(s);
            if (queueItem != null) {
                queueItem.metadata = updated;
            }
            this.mediaSession.setMetadata(updated);
            return;
        }
        this.mediaSession.setMetadata(metadata);
    }

    /**
     * Does not wrap: false on an empty queue or at the last item, leaving the index unchanged.
     */
    private boolean skipToNext() {
        if (this.queue == null || this.queue.isEmpty()) {
            return false;
        }
        if (this.queueIndex < this.queue.size() - 1) {
            ++this.queueIndex;
            this.playCurrent();
            return true;
        }
        return false;
    }

    @Override
    public final void onCompletion() {
        // At the end of the queue, playback stops with no error.
        if (!this.skipToNext()) {
            this.startPlayback(null);
        }
    }

    @Override
    public final void onLoadChildren(final String parentId, final Result<List<MediaBrowserCompat.MediaItem>> result) {
        final List<MediaBrowserCompat.MediaItem> list = new ArrayList<MediaBrowserCompat.MediaItem>();
        final Iterator<MediaMetadataCompat> iterator = this.mediaLibrary.queue.iterator();
        while (iterator.hasNext()) {
            list.add(new MediaBrowserCompat.MediaItem(iterator.next().getDescription(), MediaBrowserCompat.MediaItem.FLAG_PLAYABLE));
        }
        result.sendResult(list);
    }

    @Override
    public final void onStateChanged() {
        this.updatePlaybackState(null);
    }

    @Override
    public final void onFailure() {
        // Failing items are skipped one by one. Each skip moves the index forward, so the chain
        // ends by the last item, which stops with the offline error.
        if (!this.skipToNext()) {
            this.startPlayback(this.getResources().getString(R.string.error_media_offline));
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The queue starts empty, so rebuildQueue will fill it on first use.
        this.queue = new ArrayList<MediaSessionCompat.QueueItem>();
        this.mediaLibrary = MediaQueue.getInstance();
        this.clientValidator = new SigningCertificateRegistry(this);
        this.mediaSession = new MediaSessionCompat(this, "AudioPlayerService");
        // The session must exist before its token is published to browser clients.
        setSessionToken(this.mediaSession.getSessionToken());
        this.mediaSession.setCallback(new SessionCallback(this, (byte) 0));
        this.mediaSession.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS | MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);
        (this.player = new MediaPlayerEngine(this, this.mediaLibrary)).state = 0;
        this.player.listener = this;
        final MediaSessionCompat mediaSession = this.mediaSession;
        final Context applicationContext = this.getApplicationContext();
        final Intent browserIntent = IntentUtils.createBrowserIntent(applicationContext, IntentOrigin.AUDIO);
        browserIntent.setAction("com.opera.android.action.SHOW_AUDIO");
        final PendingIntent activity = PendingIntent.getActivity(applicationContext, 0, browserIntent, 0);
        mediaSession.setSessionActivity(activity);
        // Runs only after player and mediaSession exist, since it reads both.
        this.updatePlaybackState(null);
        this.sessionReceiver = new MediaActionReceiver(this.mediaSession);
        this.registerReceiver(this.sessionReceiver, MediaActionReceiver.createIntentFilter());
        this.headsetWatcher = new NotificationActions(this);
        this.routeManager = NotificationSender.getInstance(this);
        this.sessionListener = new PlaybackNotificationCallback(this, (byte) 0);
        // Unregistered in releaseSession.
        this.mediaSession.getController().registerCallback(this.sessionListener);
    }

    @Override
    public void onDestroy() {
        // Pending stop messages are cleared; if onTaskRemoved already released the session,
        // nothing is stopped or released again.
        this.unregisterReceiver(this.sessionReceiver);
        this.handler.removeCallbacksAndMessages(null);
        if (!this.stopped) {
            this.startPlayback(null);
            this.releaseSession();
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId) {
        if (intent != null) {
            final String action = intent.getAction();
            final String command = intent.getStringExtra("CMD_NAME");
            // Only the pause command is acted on, and only while playing; any other action is
            // passed to MediaButtonReceiver for media button handling.
            if ("com.example.android.mediabrowserservice.ACTION_CMD".equals(action)) {
                if ("CMD_PAUSE".equals(command)) {
                    if (this.player.isPlaying()) {
                        this.pausePlayback();
                    }
                }
            }
            else {
                MediaButtonReceiver.handleIntent(this.mediaSession, intent);
            }
        }
        // Not restarted after being killed.
        return START_NOT_STICKY;
    }

    @Override
    public void onTaskRemoved(final Intent intent) {
        // Before API 21 playback is always stopped when the task is removed.
        if (this.mediaSession.getController().getPlaybackState().getState() == PlaybackStateCompat.STATE_PAUSED || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            this.startPlayback(null);
            // Tells the listener the final stopped state directly, before releaseSession
            // unregisters it.
            this.sessionListener.onPlaybackStateChanged(this.mediaSession.getController().getPlaybackState());
            this.releaseSession();
        }
        super.onTaskRemoved(intent);
    }
}
