package unnamed;

import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.opera.android.mediaplayer.audio.AudioPlayerService;

/**
 * Handles the media session callbacks of the player service and its queue.
 */
public final class SessionCallback extends MediaSessionCompat.Callback {

    /**
     * Service whose queue and player these session callbacks drive.
     */
    final AudioPlayerService service;

    /**
     * Stores service reference.
     *
     * @param audioPlayerService A reference to the playback service
     *                        this instance is attached to
     */
    private SessionCallback(AudioPlayerService audioPlayerService) {
        service = audioPlayerService;
    }

    // Accessor constructor; the byte argument is unused.
    public SessionCallback(AudioPlayerService audioPlayerService, byte unused) {
        this(audioPlayerService);
    }

    /**
     * Starts stopped playback.
     */
    @Override public final void onPlay() {
        // The queue is rebuilt without play-all before playback starts; an empty queue does
        // nothing.
        AudioPlayerService.rebuildQueue(service, false);
        if (AudioPlayerService.getQueue(service) != null && !AudioPlayerService.getQueue(service).isEmpty()) {
            AudioPlayerService.playCurrentFor(service);
        }
    }

    /**
     * Adjusts queue offset and starts playback.
     *
     * @param id Queue item id
     */
    @Override public final void onSkipToQueueItem(long id) {
        if (AudioPlayerService.getQueue(service) == null || AudioPlayerService.getQueue(service).isEmpty()) {
            return;
        }
        // -1 remains when no queue item has the id.
        int index = -1;
        int i = 0;
        for (Object entry : AudioPlayerService.getQueue(service)) {
            MediaSessionCompat.QueueItem item = (MediaSessionCompat.QueueItem) entry;
            if (id == item.getQueueId()) {
                index = i;
                break;
            }
            i++;
        }
        // The index is set and playback started only when an item matched.
        if (index >= 0) {
            AudioPlayerService.setQueueIndex(service, index);
            AudioPlayerService.playCurrentFor(service);
        }
    }

    /**
     * Adjusts queue index pointing to the item with the given {@code mediaId}
     * and starts playback if such an item is found.
     *
     * @param mediaId Media identifier
     */
    @Override public final void onPlayFromMediaId(String mediaId, android.os.Bundle extras) {
        AudioPlayerService.rebuildQueue(service, false);
        if (AudioPlayerService.getQueue(service) != null && !AudioPlayerService.getQueue(service).isEmpty()) {
            int index = -1;
            int i = 0;
            for (Object entry : AudioPlayerService.getQueue(service)) {
                MediaSessionCompat.QueueItem item = (MediaSessionCompat.QueueItem) entry;
                // Matching is by media id; a null mediaId throws here.
                if (mediaId.equals(item.getDescription().getMediaId())) {
                    index = i;
                    break;
                }
                i++;
            }
            AudioPlayerService.setQueueIndex(service, index);
            // Playback starts only if an item matched.
            if (AudioPlayerService.getQueueIndex(service) >= 0) {
                AudioPlayerService.playCurrentFor(service);
            }
        }
    }

    /**
     * Pauses currently playing track.
     */
    @Override public final void onPause() {
        AudioPlayerService.pausePlaybackFor(service);
    }

    /**
     * Seeks to the given position in milliseconds. Without a media player
     * the position is stored for later.
     *
     * @param seekPos Seek position in milliseconds
     */
    @Override public final void onSeekTo(long seekPos) {
        MediaPlayerEngine player = AudioPlayerService.getPlayer(service);
        // The cast keeps the low 32 bits, so positions past Integer.MAX_VALUE ms wrap.
        int position = (int) seekPos;
        if (player.mediaPlayer == null) {
            // With no player, the position is stored and used once playback begins.
            player.pausePosition = position;
        } else {
            if (player.mediaPlayer.isPlaying()) {
                // While playing, the state becomes BUFFERING so onSeekComplete restarts playback.
                player.state = PlaybackStateCompat.STATE_BUFFERING;
            }
            player.mediaPlayer.seekTo(position);
            player.notifyStateChanged();
        }
    }

    /**
     * Retrieves and checks the requested custom action and issues
     * an appropriate callback to the media browser service.
     *
     * @param action Action name
     */
    @Override public final void onCustomAction(String action, android.os.Bundle extras) {
        // Only PLAY_ALL is handled: the queue is rebuilt with play-all and playback starts.
        if ("PLAY_ALL".equals(action)) {
            AudioPlayerService.rebuildQueue(service, true);
            AudioPlayerService.playCurrentFor(service);
        }
    }

    /**
     * Skips playback to the next item in the queue, wrapping around to the
     * first item. Playback is stopped with a message if the index is not valid.
     */
    @Override public final void onSkipToNext() {
        AudioPlayerService.incrementQueueIndex(service);
        if (AudioPlayerService.getQueue(service) != null) {
            // Passing the end wraps to the first item.
            if (AudioPlayerService.getQueueIndex(service) >= AudioPlayerService.getQueue(service).size()) {
                AudioPlayerService.setQueueIndex(service, 0);
            }
        }
        // An empty or missing queue fails the check and playback stops with the intro message.
        if (!QueueUtils.isValidIndex(AudioPlayerService.getQueueIndex(service), AudioPlayerService.getQueue(service))) {
            AudioPlayerService.stopPlayback(service, service.getResources().getString(R.string.OPL_audio_intro));
        } else {
            AudioPlayerService.playCurrentFor(service);
        }
    }

    /**
     * Skips playback to the previous item in the queue, wrapping around to the
     * last item. Playback is stopped with a message if the index is not valid.
     */
    @Override public final void onSkipToPrevious() {
        AudioPlayerService.decrementQueueIndex(service);
        if (AudioPlayerService.getQueue(service) != null) {
            // Going before the first item wraps to the last.
            if (AudioPlayerService.getQueueIndex(service) < 0) {
                AudioPlayerService.setQueueIndex(service, AudioPlayerService.getQueue(service).size() - 1);
            }
        }
        // With an empty queue, size minus one gives -1, which fails this check.
        if (!QueueUtils.isValidIndex(AudioPlayerService.getQueueIndex(service), AudioPlayerService.getQueue(service))) {
            AudioPlayerService.stopPlayback(service, service.getResources().getString(R.string.OPL_audio_intro));
        } else {
            AudioPlayerService.playCurrentFor(service);
        }
    }

    /**
     * Stops playback without a message.
     */
    @Override
    public final void onStop() {
        AudioPlayerService.stopPlayback(service, null);
    }

}
