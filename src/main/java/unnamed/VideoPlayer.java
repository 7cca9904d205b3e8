package unnamed;

import android.content.Context;
import android.net.Uri;
import android.view.Surface;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;

/**
 * The app's video player: plays one media source through the player library, keeps the state the
 * views ask for (preparing, prepared, playing, paused, completed) and tells its listeners about
 * buffering, completion, errors and state changes. A player is loaded once and may be handed from
 * one view to another.
 */
public class VideoPlayer implements Player.EventListener {
    protected final Context context;
    private final SimpleExoPlayer player;
    public final PlayerListeners callbacks = new PlayerListeners();

    private Uri uri;
    private Surface surface;
    private float volume = 1f;
    private int state = Player.STATE_IDLE;
    private boolean preparing;
    private boolean prepared;
    private boolean completed;
    private boolean playRequested;
    private boolean buffering;
    private boolean released;

    public VideoPlayer(Context context) {
        this.context = context;
        player = ExoPlayerFactory.newSimpleInstance(context, new DefaultTrackSelector(new AdaptiveTrackSelection.Factory(new DefaultBandwidthMeter())));
        player.addListener(this);
    }

    /** Starts preparing the media at uri; a null source plays the uri as it is. */
    public void load(Uri uri, MediaSource mediaSource) {
        this.uri = uri;
        preparing = true;
        prepared = false;
        completed = false;
        player.prepare(mediaSource != null ? mediaSource : new ExtractorMediaSource(uri, null, new DefaultExtractorsFactory(), null, null));
    }

    public final Uri getUri() {
        return uri;
    }

    public final PlayerListeners getListenerHolder() {
        return callbacks;
    }

    public final void setSurface(Surface surface) {
        this.surface = surface;
    }

    public final Surface getSurface() {
        return surface;
    }

    public void play() {
        playRequested = true;
        if (completed) {
            completed = false;
            player.seekTo(0L);
        }
        player.setPlayWhenReady(true);
        notifyPlayState();
    }

    /** Plays when the media is ready; answers whether it could. */
    public final boolean tryPlay() {
        if (released || !prepared) {
            return false;
        }
        play();
        return true;
    }

    public void pause() {
        playRequested = false;
        player.setPlayWhenReady(false);
        notifyPlayState();
    }

    /** Stops playing and goes back to the start. */
    public final void stop() {
        playRequested = false;
        player.setPlayWhenReady(false);
        player.seekTo(0L);
        notifyPlayState();
    }

    public void seekTo(long ms) {
        completed = false;
        player.seekTo(ms);
        if (callbacks.listener != null) {
            callbacks.listener.onSeekProcessed();
        }
    }

    public void release() {
        if (released) {
            return;
        }
        released = true;
        playRequested = false;
        prepared = false;
        preparing = false;
        player.release();
        if (callbacks.listener != null) {
            callbacks.listener.onReleased();
        }
    }

    /** Sets the volume (0 to 1); answers whether the player took it. */
    public final boolean setVolume(float volume) {
        if (released) {
            return false;
        }
        this.volume = Math.max(0f, Math.min(1f, volume));
        player.setVolume(this.volume);
        return true;
    }

    public final float getVolume() {
        return volume;
    }

    public final boolean isPlayRequested() {
        return playRequested;
    }

    public final boolean isPlaying() {
        return playRequested && prepared && !completed && state == Player.STATE_READY;
    }

    public final boolean isPaused() {
        return prepared && !playRequested && !completed;
    }

    public final boolean isPrepared() {
        return prepared;
    }

    public final boolean isPreparing() {
        return preparing;
    }

    public final boolean isCompleted() {
        return completed;
    }

    /** The length in milliseconds, 0 while it is not known. */
    public final long getDuration() {
        long duration = player.getDuration();
        return duration > 0L ? duration : 0L;
    }

    public final long getCurrentPosition() {
        return prepared ? player.getCurrentPosition() : 0L;
    }

    /** How much of the media is loaded, in percent. */
    public final int getBufferPercentage() {
        long duration = player.getDuration();
        if (duration <= 0L) {
            return prepared ? 100 : 0;
        }
        long buffered = player.getBufferedPosition();
        return (int) Math.max(0L, Math.min(100L, buffered * 100L / duration));
    }

    private void notifyPlayState() {
        if (callbacks.listener != null) {
            callbacks.listener.onPlayStateChanged();
        }
    }

    @Override
    public final void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        int oldState = state;
        state = playbackState;
        if (playbackState == Player.STATE_BUFFERING) {
            if (!buffering) {
                buffering = true;
                if (callbacks.bufferingListener != null) {
                    callbacks.bufferingListener.onBufferingStart();
                }
            }
            return;
        }
        if (buffering && playbackState != Player.STATE_IDLE) {
            buffering = false;
            if (callbacks.bufferingListener != null) {
                callbacks.bufferingListener.onBufferingEnd();
            }
        }
        if (playbackState == Player.STATE_READY && preparing) {
            preparing = false;
            prepared = true;
            if (callbacks.listener != null) {
                callbacks.listener.onThumbnailVisibilityChanged(false);
                callbacks.listener.onPrepared();
            }
        } else if (playbackState == Player.STATE_ENDED && oldState != Player.STATE_ENDED) {
            completed = true;
            playRequested = false;
            if (callbacks.completionListener != null) {
                callbacks.completionListener.onCompletion();
            }
            if (callbacks.listener != null) {
                callbacks.listener.onCompleted();
            }
        }
    }

    @Override
    public final void onPlayerError(ExoPlaybackException error) {
        preparing = false;
        prepared = false;
        playRequested = false;
        boolean handled = callbacks.errorListener != null && callbacks.errorListener.onError(error);
        if (!handled && callbacks.listener != null) {
            callbacks.listener.onError(new PlaybackError(error.getMessage()));
        }
    }

    @Override
    public final void onTimelineUpdated() {
    }

    @Override
    public final void onDurationChanged() {
    }

    @Override
    public final void onLoadingChanged(boolean isLoading) {
    }

    @Override
    public final void onPlaybackParametersChanged(PlaybackParameters parameters) {
    }

    @Override
    public final void onRepeatModeChanged(int repeatMode) {
    }

    @Override
    public final void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
    }
}
