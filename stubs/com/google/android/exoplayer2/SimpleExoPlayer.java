// Stand-in for the video player library the app ships (ExoPlayer 2, of the 2.6-2.8 era), whose
// version no registry serves (Maven Central has only later ones): only the members the app calls,
// under the library's names, written from the calls.
package com.google.android.exoplayer2;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The player. This stand-in decodes no picture or sound; it runs
 * the player's states as the app sees them: preparing a source checks that a local file can be
 * read (and reads its length) and then becomes ready, the position runs while it plays, and at the
 * end of a known length it ends, or starts again for a looping source.
 */
public final class SimpleExoPlayer implements Player {
    /** The length of media whose length is not known. */
    static final long TIME_UNSET = Long.MIN_VALUE + 1;

    private final Context context;
    final DefaultTrackSelector trackSelector;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Player.EventListener> listeners = new CopyOnWriteArrayList<>();
    private MediaSource source;
    private int state = STATE_IDLE;
    private boolean playWhenReady;
    private int repeatMode;
    private long positionMs;
    private long playingSince = -1L;
    private long durationMs = TIME_UNSET;
    private boolean released;

    private final Runnable endCheck = new Runnable() {
        @Override
        public void run() {
            checkEnd();
        }
    };

    SimpleExoPlayer(Context context, DefaultTrackSelector trackSelector) {
        this.context = context;
        this.trackSelector = trackSelector;
    }

    @Override
    public final void addListener(Player.EventListener listener) {
        listeners.add(listener);
    }

    @Override
    public final void removeListener(Player.EventListener listener) {
        listeners.remove(listener);
    }

    @Override
    public final boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public final int getPlaybackState() {
        return state;
    }

    /** Nothing is fetched ahead of the position here, so the buffer reaches it and no further. */
    @Override
    public final long getBufferedPosition() {
        return getCurrentPosition();
    }

    @Override
    public final void setPlayWhenReady(boolean playWhenReady) {
        if (released || this.playWhenReady == playWhenReady) {
            return;
        }
        positionMs = getCurrentPosition();
        this.playWhenReady = playWhenReady;
        playingSince = playWhenReady && state == STATE_READY ? SystemClock.elapsedRealtime() : -1L;
        scheduleEndCheck();
        notifyState();
    }

    /** Prepares the media: buffering now, then ready, or an error when it can't be read. */
    public final void prepare(MediaSource mediaSource) {
        if (released) {
            return;
        }
        source = mediaSource;
        positionMs = 0L;
        playingSince = -1L;
        durationMs = TIME_UNSET;
        state = STATE_BUFFERING;
        notifyState();
        handler.post(new Runnable() {
            @Override
            public void run() {
                load(source);
            }
        });
    }

    private void load(MediaSource mediaSource) {
        if (released || mediaSource != source) {
            return;
        }
        Uri uri = mediaSource.getUri();
        String scheme = uri == null ? null : uri.getScheme();
        if (uri == null || scheme == null || "file".equals(scheme) || "content".equals(scheme)) {
            InputStream in = null;
            try {
                if (uri == null) {
                    throw new IOException("No media");
                }
                in = context.getContentResolver().openInputStream(uri);
                if (in == null) {
                    throw new IOException("Can't read " + uri);
                }
            } catch (IOException | RuntimeException e) {
                state = STATE_IDLE;
                ExoPlaybackException error = new ExoPlaybackException(e.getMessage(), e);
                for (Player.EventListener listener : listeners) {
                    listener.onPlayerError(error);
                }
                notifyState();
                return;
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException ignored) {
                    }
                }
            }
            durationMs = readDuration(uri);
        }
        state = STATE_READY;
        for (Player.EventListener listener : listeners) {
            listener.onTimelineUpdated();
            if (durationMs != TIME_UNSET) {
                listener.onDurationChanged();
            }
        }
        if (playWhenReady) {
            playingSince = SystemClock.elapsedRealtime();
        }
        scheduleEndCheck();
        notifyState();
    }

    private long readDuration(Uri uri) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(context, uri);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? TIME_UNSET : Long.parseLong(duration);
        } catch (RuntimeException e) {
            return TIME_UNSET;
        } finally {
            try {
                retriever.release();
            } catch (RuntimeException | IOException ignored) {
            }
        }
    }

    /** The position in milliseconds. */
    @Override
    public final long getCurrentPosition() {
        long position = positionMs;
        if (playingSince >= 0L) {
            position += SystemClock.elapsedRealtime() - playingSince;
        }
        return durationMs > 0L ? Math.min(position, durationMs) : position;
    }

    /** The length in milliseconds, or TIME_UNSET while it is not known. */
    @Override
    public final long getDuration() {
        return durationMs;
    }

    @Override
    public final void seekTo(long positionMs) {
        seekTo(0, positionMs);
    }

    @Override
    public final void seekTo(int windowIndex, long positionMs) {
        if (released) {
            return;
        }
        this.positionMs = Math.max(0L, durationMs > 0L ? Math.min(positionMs, durationMs) : positionMs);
        if (playingSince >= 0L) {
            playingSince = SystemClock.elapsedRealtime();
        }
        if (state == STATE_ENDED) {
            state = STATE_READY;
            notifyState();
        }
        for (Player.EventListener listener : listeners) {
            listener.onTimelineUpdated();
        }
        scheduleEndCheck();
    }

    /** Sets the audio volume (0 to 1); this stand-in plays no sound, so there is nothing to set. */
    public final void setVolume(float audioVolume) {
    }

    @Override
    public final void setRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
        for (Player.EventListener listener : listeners) {
            listener.onRepeatModeChanged(repeatMode);
        }
    }

    /** Lets go of the media; the player is not used again. */
    public final void release() {
        released = true;
        handler.removeCallbacksAndMessages(null);
        listeners.clear();
        source = null;
        state = STATE_IDLE;
        playingSince = -1L;
    }

    private void scheduleEndCheck() {
        handler.removeCallbacks(endCheck);
        if (playingSince >= 0L && durationMs > 0L) {
            handler.postDelayed(endCheck, Math.max(0L, durationMs - getCurrentPosition()));
        }
    }

    private void checkEnd() {
        if (released || playingSince < 0L || durationMs <= 0L || getCurrentPosition() < durationMs) {
            scheduleEndCheck();
            return;
        }
        if ((source != null && source.isLooping()) || repeatMode != 0) {
            positionMs = 0L;
            playingSince = SystemClock.elapsedRealtime();
            for (Player.EventListener listener : listeners) {
                listener.onTimelineUpdated();
            }
            scheduleEndCheck();
            return;
        }
        positionMs = durationMs;
        playingSince = -1L;
        state = STATE_ENDED;
        notifyState();
    }

    private void notifyState() {
        for (Player.EventListener listener : listeners) {
            listener.onPlayerStateChanged(playWhenReady, state);
        }
    }
}
