/*
 * Performs one AudioNotifier play request for a MediaSource, and does work only while pending is
 * true. A playlist whose download is not ready yet makes the task either fail or wait. While
 * waiting it registers on EventBus and resumes the download, then reruns from onMediaEvent. Once
 * the source is ready, it rebuilds MediaQueue from the playlist entries or the single item. It
 * then sends "PLAY_ALL" on a connected browser, or creates and connects one whose callback starts
 * playback.
 */
package unnamed;

import android.content.ComponentName;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.text.TextUtils;

import com.opera.android.mediaplayer.audio.AudioPlayerService;

import java.io.IOException;

/**
 * Handles media provider connection logic
 */
final class MediaConnectionTask implements Runnable {

    final AudioNotifier owner;
    final MediaSource item;
    /**
     * Set by AudioNotifier.play before the first run. It is cleared on entry to run() and set
     * again while waiting for a download. Clearing it from outside cancels the task.
     */
    boolean pending;

    MediaConnectionTask(AudioNotifier owner, MediaSource item) {
        this.owner = owner;
        this.item = item;
    }

    /**
     * The type is resolved from the current URL and name each time this is called.
     */
    final boolean isNone() {
        return item.sourceBuilder.getSourceType() == MediaCategory.NONE;
    }

    @Subscribe
    public final void onMediaEvent(DownloadFinishedEvent e) {
        if (e.download == item.item
                && e.status != TaskState.IN_PROGRESS) {

            EventBus.unregister(this);
            run();
        }
    }

    @Override
    public final void run() {
        // Makes run() one-shot per arming, so a cancelled or already-run task returns here.
        if (!pending) return;
        pending = false;

        if (isNone()) {
            owner.notifyError();
            return;
        }
        // Only playlists need the downloaded file itself, because its contents are parsed into
        // entries.
        boolean download =
                item.sourceBuilder.getSourceType() == MediaCategory.AUDIO_PLAYLIST
                && !item.item.isReady();

        if (download) {
            // A failed download, or one neither active nor queued, cannot finish, so the request
            // fails.
            if (item.item.getStatus() == TaskState.FAILED
                    || !(item.item.isActive() || AppContext.getDownloadManager().isQueued(item.item))) {

                owner.notifyError();
            } else if (!pending) {
                // Wait for the download to finish, then run again
                pending = true;
                EventBus.register(this);
                // Detaches the download from any active playback and turns off autoStart, so
                // finishing does not start other playback.
                if (item.item.isPlaybackActive()) {
                    item.item.autoStart = false;
                    item.item.setPlaybackController(null);
                }
                // Resumes the download with autoStart off when it is not already queued.
                if (!AppContext.getDownloadManager().isQueued(item.item)) {
                    item.item.autoStart = false;
                    AppContext.getDownloadManager().resume(item.item, true);
                }
            }
            // Waiting ends here. onMediaEvent calls run() again with pending set.
            return;
        }

        AudioNotifier owner = this.owner;
        MediaSource item = this.item;

        MediaQueue instance = MediaQueue.getInstance();

        // All earlier queue entries, ids and callbacks are dropped before the new ones are added.
        instance.queue.clear();
        instance.itemsById.clear();
        instance.callbacks.clear();

        MediaCategory sourceTypeA = item.sourceBuilder.getSourceType();
        if (sourceTypeA == MediaCategory.AUDIO_PLAYLIST) {
            try {
                int count = 0;
                String itemName = item.item.getTitle();
                // Entries whose uri does not look like a URL are skipped. An empty entry title
                // falls back to the download's title.
                for (PlaylistEntry entry : PlaylistParser.parse(item.item.file.openInputStream())) {

                    if (UrlUtils.looksLikeUrl(entry.uri)) {
                        String host = TextUtils.isEmpty(entry.title) ? itemName : entry.title;
                        String url = entry.uri;
                        String mediaId = MediaQueue.nextId();
                        instance.addItem(mediaId, new MediaMetadataCompat.Builder()
                                .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, mediaId)
                                .putString(MediaMetadataCompat.METADATA_KEY_TITLE, host)
                                .build(),
                                new MediaSource(item.item, url, item.item.getReferer(), "audio/", item.type));
                        count++;
                    }
                }
                // A playlist with no usable entries ends the request without connecting a browser.
                if (count == 0) {
                    owner.notifyEnded();
                    return;
                }
            } catch (IOException e) {
                owner.notifyError();
                return;
            }
        } else {
            String br = item.item.getTitle();
            String mediaId = MediaQueue.nextId();
            instance.addItem(mediaId, new MediaMetadataCompat.Builder()
                    .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, mediaId)
                    .putString(MediaMetadataCompat.METADATA_KEY_TITLE, br)
                    .build(), item);
        }

        // An existing browser is reused. Otherwise a new one is created with browserCallback,
        // whose onConnected sends "PLAY_ALL" once a controller exists.
        if (owner.browser != null) {
            // A browser that exists but is still connecting gets nothing here. Its onConnected
            // sends "PLAY_ALL" itself.
            if (owner.browser.isConnected()) {
                owner.controller.getTransportControls().sendCustomAction("PLAY_ALL", null);
            }
        } else {
            // Needs owner.activity to be set, because it is used for both the browser and the
            // service ComponentName.
            owner.browser = new MediaBrowserCompat(owner.activity,
                    new ComponentName(owner.activity, AudioPlayerService.class), owner.browserCallback, null);
            owner.browser.connect();
        }
    }
}
