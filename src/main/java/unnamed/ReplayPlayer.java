/*
 * Video player that measures how a post's video was watched and reports it when released. Play
 * time is banked in segments: playStartTime marks the start of the running segment and is 0 when
 * none runs. play, pause, seekTo, buffering and the completion and error listeners close or
 * restart that segment. The buffering listener installed by load splits buffering into the initial
 * wait and later stalls. setSource supplies the request, mode and config that reporting reads, so
 * it must come before release or releaseIfActive for anything to be reported.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.source.MediaSource;

public final class ReplayPlayer extends VideoPlayer {
    /**
     * Set by ReplayReadyCallback when the source is ready.
     */
    public boolean prepared;

    NewsFeedController reporter;

    /**
     * True until the first buffering end; it decides whether a buffering end counts as initial
     * buffering or as a stall.
     */
    boolean firstStart = true;

    long lastEventTime;
    long playStartTime;

    /**
     * Started and stopped with each play segment; setTimeLimit caps it at the duration scaled by
     * speed.
     */
    public StopWatch stopwatch = new StopWatch();

    PostTask request;
    public OpenMode mode;
    public ArticleViewMode config;

    long initialBufferTime;
    long stallTime;
    long playTime;
    private long seekTime;

    ReplayStats stats;

    private Uri uri;
    private float speed;

    public ReplayPlayer(Context context, NewsFeedController reporter) {
        super(context);
        this.reporter = reporter;
    }

    /**
     * The stats snapshot is taken before the counters are reset, since ReplayStats reads
     * getPlayTime. Afterwards the request is paused and cleared, so a second call does nothing
     * until setSource is called again.
     */
    private void resetAndRelease() {
        if (request != null) {
            stats = new ReplayStats(this, request);

            reporter.onVideoPlay(request.data, playTime, request.getElapsedMillis(), mode == OpenMode.AUTO,
                    config.label, null);

            // reset all the state
            firstStart = true;
            playTime = 0;
            lastEventTime = 0;
            initialBufferTime = 0;
            stallTime = 0;
            seekTime = 0;
            if (request != null) {
                request.pause();
                request = null;
            }
        }
    }

    @Override
    public final void seekTo(long percent) {
        // Time played up to the seek is banked, and playStartTime is restarted here.
        super.seekTo(percent);
        if (isPrepared() && (isPlaying() && playStartTime > 0)) {
            playTime += (System.currentTimeMillis() - playStartTime);
            playStartTime = System.currentTimeMillis();
        }
    }

    @Override
    public final void load(Uri uri, MediaSource mediaSource) {
        super.load(uri, mediaSource);
        this.uri = uri;
        // Each load replaces all three listeners.
        callbacks.bufferingListener = new BufferingListener() {
            @Override
            public final void onBufferingEnd() {
                // With no earlier event, the gap measured below is 0.
                if (lastEventTime == 0) {
                    lastEventTime = System.currentTimeMillis();
                }

                // On the first buffering end, the gap since the last event is the initial buffer
                // time: play at 1000 and end at 1800 gives 800. A speed of 1.5 with a 60000
                // duration sets a 90000 limit.
                if (firstStart) {
                    initialBufferTime = System.currentTimeMillis() - lastEventTime;
                    firstStart = false;
                    if (isPlaying()) {
                        playStartTime = System.currentTimeMillis();
                    }
                    if (speed > 0.0f) {
                        stopwatch.setTimeLimit((long) (getDuration() * speed));
                    }
                    if (isPlaying()) {
                        stopwatch.start();
                    }
                } else {
                    // Later buffering ends add the gap as stall time and, if playing, start a new
                    // segment.
                    stallTime += System.currentTimeMillis() - lastEventTime;
                    if (isPlaying()) {
                        playStartTime = System.currentTimeMillis();
                        stopwatch.start();
                    }
                }
            }

            @Override
            public final void onBufferingStart() {
                if (stopwatch != null) {
                    stopwatch.stop();
                }
                if (stallTime != 0) {
                    System.currentTimeMillis();
                }
                // A running segment is banked at buffering start and its start is moved to now.
                lastEventTime = System.currentTimeMillis();
                if (!firstStart && playStartTime != 0L) {
                    playTime += (System.currentTimeMillis() - playStartTime);
                    playStartTime = System.currentTimeMillis();
                }
            }
        };

        callbacks.completionListener = new ReplayPauseListener(this);
        callbacks.errorListener = new ReplayErrorListener(this);
    }

    /** The playback speed that the play-time limit is scaled by; 0 leaves it unlimited. */
    public final void setSpeed(float speed) {
        this.speed = speed;
    }

    public final void setSource(PostTask request, OpenMode mode, ArticleViewMode config) {
        this.request = request;
        this.mode = mode;
        this.config = config;
    }

    @Override
    public final void play() {

        if (!isPlaying()) {
            // Before preparation, timing does not start here; onBufferingEnd starts the first
            // segment instead.
            if (isPrepared()) {
                stopwatch.start();
                playStartTime = System.currentTimeMillis();
                lastEventTime = System.currentTimeMillis();
            }
            super.play();
        }
    }

    @Override
    public final void pause() {
        if (isPrepared() && (isPlaying() && playStartTime > 0)) {
            playTime += (System.currentTimeMillis() - playStartTime);
            stopwatch.stop();
        }
        // Cleared even when nothing was banked, so no later event adds this pause to the play
        // time.
        playStartTime = 0;
        super.pause();
    }

    @Override
    public final void release() {
        // Reports only if anything was measured; the underlying player is released either way.
        if (!hasNoProgress()) {
            resetAndRelease();
        }
        super.release();
    }

    /** When the player last started or stopped buffering or playing, in epoch milliseconds. */
    public final long getLastEventTime() {
        return lastEventTime;
    }

    /**
     * Banked time plus the running segment: 5000 banked and a segment started 2000 ms ago give
     * 7000.
     */
    public final long getPlayTime() {
        return isPlaying() && playStartTime > 0 ?
                playTime + (System.currentTimeMillis() - playStartTime) : playTime;
    }

    final boolean hasNoProgress() {
        return playTime + initialBufferTime + stallTime + seekTime == 0;
    }

    /**
     * Reports and resets like release but keeps the underlying player, so it stays usable in the
     * cache.
     */
    public final void releaseIfActive() {
        if (request != null && !hasNoProgress()) {
            resetAndRelease();
        }
    }
}
