/*
 * Drives audio playback for a MediaSource and reports play time per source. play() supersedes any
 * earlier request, then builds a MediaConnectionTask and either runs it at once or enqueues it on
 * the download. That task fills MediaQueue and reuses or connects the MediaBrowserCompat. On
 * connection, browserCallback builds the controller, sends "PLAY_ALL" and registers
 * controllerCallback. controllerCallback completes the caller's ControllerCallback when playback
 * starts, and posts a timing event whenever a source stops playing or is replaced. activity must
 * be set before a task connects, because the browser and controller are built from it.
 */
package unnamed;

import android.app.Activity;
import android.net.Uri;
import android.os.RemoteException;
import android.os.SystemClock;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;

/**
 * Connects to the audio player service, starts playback of queued media and
 * reports how long each source was played.
 */
public final class AudioNotifier {

    /**
     * Created lazily by getInstance without locking. UiThreads.init() runs on every call.
     */
    private static AudioNotifier instance;
    /**
     * The caller's callback for the current request. It is cleared after it receives exactly one
     * of onPause (superseded), onReset (playback started) or onError.
     */
    private ControllerCallback sessionCallback;
    public MediaBrowserCompat browser;
    public MediaControllerCompat controller;
    /**
     * The task for the latest play() call. It is set to null once the request ends or fails.
     */
    private MediaConnectionTask connectTask;
    public Activity activity;
    public PlaybackListener2 playbackListener;
    /** The download row that follows the playback, if any (see PlaybackCallback). */
    PlaybackCallback callback;

    private AudioNotifier() {
    }

    public static AudioNotifier getInstance() {
        UiThreads.init();
        if (instance == null) {
            instance = new AudioNotifier();
        }
        return instance;
    }

    /**
     * Order matters here. The old callback is paused and the old task is disarmed before the new
     * ones are stored, so a late run of the old task does nothing.
     */
    public final void play(MediaSource item, ControllerCallback callback) {
        if (sessionCallback != null) {
            sessionCallback.onPause();
            sessionCallback = null;
        }
        if (connectTask != null) {
            // run() returns at once when pending is false, so the superseded task cannot touch the
            // queue or browser.
            connectTask.pending = false;
        }
        connectTask = null;
        sessionCallback = callback;
        connectTask = new MediaConnectionTask(this, item);
        // A new task starts with pending false, so this branch is taken on every call.
        if (!connectTask.pending) {
            connectTask.pending = true;
            // The task goes to the download's enqueue only when its source type is NONE. If
            // enqueue returns false, the task runs now, and run() then reports notifyError for the
            // NONE type.
            if (!connectTask.isNone() || !connectTask.item.item.enqueue(connectTask)) {
                connectTask.run();
            }
        }
    }

    /**
     * Returns null when activity or browser is missing, or when building the controller throws
     * RemoteException. onConnected treats null as a failed connection.
     */
    public final MediaControllerCompat createMediaController() {
        MediaControllerCompat controller = null;
        if (activity != null && browser != null) {
            try {
                controller = new MediaControllerCompat(activity, browser.getSessionToken());
            } catch (RemoteException ignored) {
            }
        }
        return controller;
    }

    public final MediaControllerCompat getController() {
        return controller;
    }

    /**
     * Both fields are cleared even when the browser was not connected. The next task therefore
     * creates a fresh browser rather than waiting on a dead one.
     */
    public final void disconnect() {
        if (controller != null) {
            controller.unregisterCallback(controllerCallback);
        }
        if (browser != null && browser.isConnected()) {
            browser.disconnect();
        }
        browser = null;
        controller = null;
    }

    /**
     * Called when controllerCallback first sees STATE_PLAYING, and by the task when a playlist has
     * no usable entries. It ends the request with onReset.
     */
    public final void notifyEnded() {
        if (sessionCallback != null) {
            sessionCallback.onReset();
            sessionCallback = null;
        }
        connectTask = null;
    }

    /**
     * Ends the request with onError. It is used for connection failure, suspension, a NONE source,
     * a failed download and playlist read errors.
     */
    public final void notifyError() {
        if (sessionCallback != null) {
            sessionCallback.onError();
            sessionCallback = null;
        }
        connectTask = null;
    }

    final MediaBrowserCompat.ConnectionCallback browserCallback = new MediaBrowserCompat.ConnectionCallback() {
        @Override public final void onConnected() {
            controller = createMediaController();
            if (controller != null) {
                // "PLAY_ALL" starts the queue that the task just filled. The callback is
                // registered afterwards, so state reports begin only after the command.
                controller.getTransportControls().sendCustomAction("PLAY_ALL", null);
                controller.registerCallback(controllerCallback);
                if (playbackListener != null) {
                    playbackListener.onTrackChanged();
                }
            } else {
                disconnect();
                notifyError();
            }
        }

        // A suspended connection is handled like a failure: the browser is dropped and the request
        // fails.
        @Override public final void onConnectionSuspended() {
            disconnect();
            notifyError();
        }

        @Override public final void onConnectionFailed() {
            disconnect();
            notifyError();
        }
    };

    final MediaControllerCompat.Callback controllerCallback = new MediaControllerCompat.Callback() {

        // The MediaSource that matched the controller's media id at the previous state change. Its
        // playing and startTime fields hold the open timing interval.
        private MediaSource currentSource;

        @Override
        public final void onSessionDestroyed() {
            super.onSessionDestroyed();
            disconnect();
        }

        @Override
        public final void onPlaybackStateChanged(PlaybackStateCompat state) {
            super.onPlaybackStateChanged(state);
            final boolean playing = state != null && state.getState() == PlaybackStateCompat.STATE_PLAYING;
            if (playing) {
                // The first PLAYING report completes the pending play request.
                notifyEnded();
            }
            // The current media id is mapped back to the MediaSource that MediaConnectionTask
            // registered for it in MediaQueue.
            final MediaMetadataCompat metadata = controller.getMetadata();
            final String key = metadata != null ? metadata.getDescription().getMediaId() : null;
            MediaSource callback = MediaQueue.getInstance().getCallback(key);
            // When the current item has changed while the previous one was still playing, that
            // item's interval is closed here. Example: started at uptime 10,000 and switched at
            // 25,000 gives 15,000 ms.
            if (currentSource != callback && currentSource != null && currentSource.playing) {
                currentSource.playing = false;
                final long now = SystemClock.uptimeMillis();
                final long duration = now - currentSource.startTime;
                // URL entries carry a fixed sourceType of AUDIO. Other entries resolve their type
                // from their OpenRequest at this point.
                final MediaCategory sourceType = currentSource.sourceType != null
                        ? currentSource.sourceType : currentSource.sourceBuilder.getSourceType();
                // The event class depends on the origin. Any other origin posts nothing.
                if (currentSource.type == PlaybackOrigin.DOWNLOAD_ITEM) {
                    EventBus.postOrDefer(new LoadInfo(currentSource.item.engine, sourceType,
                            duration));
                } else if (currentSource.type == PlaybackOrigin.DOWNLOADS) {
                    EventBus.postOrDefer(new DownloadMediaEvent(sourceType, duration));
                } else if (currentSource.type == PlaybackOrigin.PAGE) {
                    EventBus.postOrDefer(new SourceResult(currentSource.source, sourceType,
                            duration));
                }
            }
            // Announce a newly started item with a toast
            if (activity != null && callback != null && (currentSource == null ||
                    currentSource.item != callback.item)) {
                // Uses the metadata title first. If it is empty, the last path segment of the
                // source URL is used, and no toast appears when both are empty.
                CharSequence title = metadata != null ? metadata.getText(MediaMetadataCompat.METADATA_KEY_TITLE) : null;
                if (TextUtils.isEmpty(title)) {
                    final Uri parsed = UrlUtils.parse(callback.sourceBuilder.getUrl());
                    if (parsed != null) {
                        title = parsed.getLastPathSegment();
                    }
                }
                if (!TextUtils.isEmpty(title)) {
                    ToastBuilder.make(activity, activity.getResources().getString(
                            R.string.save_to_playlist_snackbar_message, title))
                            .show(true);
                }
            }

            // From here only the new item is tracked.
            currentSource = callback;
            if (currentSource == null) {
                return;
            }
            // A repeated report of the same playing state is ignored, so startTime is not reset
            // while playing continues.
            if (currentSource.playing == playing) {
                return;
            }
            currentSource.playing = playing;
            final long now = SystemClock.uptimeMillis();
            if (playing) {
                // Opens an interval. The next pause, stop or track switch closes it.
                currentSource.startTime = now;
                return;
            }
            // Pausing or stopping the same item posts elapsed play time. Example: startTime 4,000
            // and now 9,500 gives 5,500 ms.
            final long duration = now - currentSource.startTime;
            final MediaCategory sourceType = currentSource.sourceType != null
                    ? currentSource.sourceType : currentSource.sourceBuilder.getSourceType();
            if (currentSource.type == PlaybackOrigin.DOWNLOAD_ITEM) {
                EventBus.postOrDefer(new LoadInfo(currentSource.item.engine, sourceType,
                        duration));
            } else if (currentSource.type == PlaybackOrigin.DOWNLOADS) {
                EventBus.postOrDefer(new DownloadMediaEvent(sourceType, duration));
            } else if (currentSource.type == PlaybackOrigin.PAGE) {
                EventBus.postOrDefer(new SourceResult(currentSource.source, sourceType,
                        duration));
            }
        }
    };
}
