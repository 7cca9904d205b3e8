/*
 * Wraps a video engine in a layout and turns it into an event source. Each constructor picks a
 * native or legacy engine by device support, and setupPlayer registers this view as the engine's
 * listener and adds a VideoFrame around it. Engine state and progress callbacks are reposted onto
 * the main handler and published on the event bus. A separate timer handler runs a
 * self-rescheduling poll that publishes time updates until paused is set or the timer is cleared.
 * Overlays registered with addOverlay are placed in the view tree and attached on every non-null
 * loadVideo, and are removed and detached when a null source is loaded.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class Player extends RelativeLayout implements PlayerView, VideoEngineListener {

    /*
      ---------
      Internals
      ---------
     */

    private boolean released;
    /**
     * Kept in registration order with no duplicate check. Entries stay after detachOverlays, so
     * the next non-null load adds and attaches them again.
     */
    private final List<PlayerAttachable> overlays = new ArrayList<>();
    protected final VideoEngine videoPlayer;
    /**
     * Kept separate from mainHandler so that removeCallbacksAndMessages(null) on it cancels only
     * the poll chain, not queued state or progress posts. Both handlers bind to the looper of the
     * thread that builds the view.
     */
    final Handler timerHandler = new Handler();
    final Handler mainHandler = new Handler();
    public final PlayerEventBus events = new PlayerEventBus();
    /** The same bus as events, under the name the ad controls use. */
    public final PlayerEventBus eventBus = events;

    public Player(Context context) {
        super(context);
        // All four constructors mirror the View constructors and pick the engine the same way
        // before calling setupPlayer.
        if (SupportChecker.isSupported(context)) {
            videoPlayer = new NativeVideoEngine(context);
        } else {
            videoPlayer = new LegacyVideoEngine(context);
        }
        setupPlayer();
    }

    public Player(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (SupportChecker.isSupported(context)) {
            videoPlayer = new NativeVideoEngine(context, attrs);
        } else {
            videoPlayer = new LegacyVideoEngine(context, attrs);
        }
        setupPlayer();
    }

    public Player(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (SupportChecker.isSupported(context)) {
            videoPlayer = new NativeVideoEngine(context, attrs, defStyleAttr);
        } else {
            videoPlayer = new LegacyVideoEngine(context, attrs, defStyleAttr);
        }
        setupPlayer();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public Player(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        if (SupportChecker.isSupported(context)) {
            videoPlayer = new NativeVideoEngine(context, attrs, defStyleAttr, defStyleRes);
        } else {
            videoPlayer = new LegacyVideoEngine(context, attrs, defStyleAttr, defStyleRes);
        }
        setupPlayer();
    }
    /*
      ----------------
      setup / teardown
      ----------------
     */

    private void setupPlayer() {
        // The factory is set only for a native engine on a supported device.
        if (SupportChecker.isSupported(getContext()) && videoPlayer instanceof NativeVideoEngine) {
            ((NativeVideoEngine) videoPlayer).factory = PlayerFactory.create(getContext());
        }
        videoPlayer.setVolume(1.0f);
        // From here on, the engine's callbacks arrive in onStateChanged and onProgressChanged.
        videoPlayer.setListener(this);
        videoHolder = new VideoFrame(getContext(), videoPlayer);
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(CENTER_IN_PARENT);
        addView(videoHolder, layoutParams);
        setOnTouchListener(touchListener);
    }

    private final OnTouchListener touchListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Every touch is published as an event. Returning false leaves the touch unconsumed,
            // so this view's normal touch handling still runs.
            events.post(new MotionEventWrapper(v, event));
            return false;
        }
    };

    /**
     * Removes view overlays from their parent before calling detach, so their detach hooks run
     * outside the tree; an AdImageView is also cleared from videoHolder.adImageView. Non-view
     * overlays are only detached.
     */
    public final void detachOverlays() {
        for (PlayerAttachable overlay : overlays) {
            if (overlay instanceof AttachableView) {
                AttachableView attachableView = (AttachableView) overlay;
                if (attachableView instanceof AdImageView) {
                    ViewUtils.removeFromParent(attachableView);
                    videoHolder.adImageView = null;
                } else {
                    ViewUtils.removeFromParent(attachableView);
                }
            }
            overlay.detach(this);
        }
    }

    /**
     * Last autoplay value the engine accepted; shouldAutoPlay reads it.
     */
    private boolean playRequested = false;

    public final void setVolume(float volume) {
        videoPlayer.setVolume(volume);
        // Posted directly on the caller's thread, unlike the state events, which go through
        // mainHandler.
        events.post(volumeEvent);
    }

    /*
      --------
      Listener
      --------
     */

    boolean paused;

    /**
     * Read on each reschedule, so a change takes effect from the next tick. At 200 ms, a running
     * chain posts five time updates a second.
     */
    public int pollIntervalMs = 200;

    // Posts the current position every poll interval until paused.
    private void scheduleProgress() {
        // The first update comes one interval after the call. The runnable reposts itself only
        // while paused is false at tick time, so setting paused ends the chain at the next tick
        // without a post.
        timerHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!paused) {
                    events.post(new TimeUpdateEvent(getCurrentPosition()));
                    timerHandler.postDelayed(this, pollIntervalMs);
                }
            }
        }, pollIntervalMs);
    }

    @Override
    public final void onStateChanged(final int state) {
        // Read on the engine's calling thread before posting, so ShowEvent and StopEvent carry the
        // values at callback time rather than when the runnable runs.
        final int position = getCurrentPosition();
        final int duration = getDuration();

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // IDLE publishes the buffering event. PLAYING clears paused but does not start
                // polling; polling waits for the next progress callback. STARTED sets paused,
                // stops polling and publishes position and duration. ERROR publishes a hide event
                // and starts a fresh poll chain. STOPPED and COMPLETE stop polling, and any other
                // state publishes nothing.
                if (state == PlayerState.IDLE) {
                    events.post(idleEvent);
                } else if (state == PlayerState.PLAYING) {
                    paused = false;
                    events.post(playingEvent);
                } else if (state == PlayerState.STARTED) {
                    paused = true;
                    timerHandler.removeCallbacksAndMessages(null);
                    events.post(new ShowEvent(position, duration));
                } else if (state == PlayerState.ERROR) {
                    events.post(errorEvent);
                    timerHandler.removeCallbacksAndMessages(null);
                    scheduleProgress();
                } else if (state == PlayerState.STOPPED) {
                    events.post(new StopEvent(position));
                    timerHandler.removeCallbacksAndMessages(null);
                } else if (state == PlayerState.COMPLETE) {
                    events.post(completeEvent);
                    timerHandler.removeCallbacksAndMessages(null);
                }
            }
        });
    }

    @Override
    public final void onProgressChanged(final int current, final int duration) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                events.post(new ProgressChangeEvent(current, duration));
                // A progress callback starts a poll chain only if none is pending.
                if (!timerHandler.hasMessages(0)) {
                    scheduleProgress();
                }
            }
        });
    }

    /**
     * These events take no constructor arguments, so one instance of each is reused for every
     * post; events that carry positions are created fresh.
     */
    final static BufferingEvent idleEvent = new BufferingEvent();
    final static PlayingEvent playingEvent = new PlayingEvent();
    final static PlaybackResumedEvent resumeEvent = new PlaybackResumedEvent();
    final static CompleteEvent completeEvent = new CompleteEvent();
    final static HideEvent errorEvent = new HideEvent();
    private final static VolumeChangedEvent volumeEvent = new VolumeChangedEvent();
    private final static DetachedEvent detachedEvent = new DetachedEvent();
    private final static AttachedEvent attachedEvent = new AttachedEvent();

    /*
      -----------
      PlayerView
      -----------
     */

    public VideoFrame videoHolder;

    /*
 -----------
 PlayerControls
  ----------
*/

    public void loadVideo(Uri uri) {
        // A null uri detaches overlays and skips the engine. Otherwise, each view overlay without
        // a parent is added, an AdImageView into videoHolder at full size and any other into this
        // layout. Every overlay is then attached before the engine loads, so their subscriptions
        // are in place for the first events. Already-parented views are not added again, but
        // attach runs again on each load.
        if (uri == null) {
            detachOverlays();
        } else {
            for (PlayerAttachable overlay : overlays) {
                if (overlay instanceof AttachableView) {
                    AttachableView attachableView = (AttachableView) overlay;
                    if (attachableView.getParent() == null) {
                        if (attachableView instanceof AdImageView) {
                            videoHolder.addView(attachableView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                            videoHolder.adImageView = (AdImageView) attachableView;
                        } else {
                            addView(attachableView);
                        }
                    }
                }
                overlay.attach(this);
            }
            videoPlayer.loadVideo(uri);
        }
        // Reset for both null and non-null sources.
        paused = false;
    }

    public final void attachView(View view) {
        if (videoPlayer != null) {
            videoPlayer.attachView(view);
        }
    }

    public final void addOverlay(PlayerAttachable overlay) {
        overlays.add(overlay);
    }

    public final void loadUrl(String url) {
        // A null url takes the detach path in loadVideo.
        loadVideo(url != null ? Uri.parse(url) : null);
    }

    public final void setAutoPlay(boolean playWhenReady) {
        // While stopped the call is ignored and playRequested keeps its earlier value.
        if (!isStopped()) {
            videoPlayer.setAutoPlay(playWhenReady);
            playRequested = playWhenReady;
        }
    }

    public final void play() {
        if (!isStopped()) {
            videoPlayer.play();
        }
    }

    public final void seekTo(int millisecond) {
        // STARTED set paused and cleared the poll chain. Clearing paused here lets a chain started
        // by the next progress callback keep ticking after the seek.
        if (paused && videoPlayer.getPlaybackState() == PlayerState.STARTED) {
            paused = false;
        }
        videoPlayer.seekTo(millisecond);
    }

    public void setSource(String src) {
        // Goes straight to the engine, skipping the overlay attach and the paused reset that
        // loadVideo performs.
        videoPlayer.loadUrl(src);
    }

    public final void pause() {
        // The event posted here is resumeEvent. It reaches the bus on a later main-loop pass,
        // after videoPlayer.pause() below has returned.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                events.post(resumeEvent);
            }
        });
        videoPlayer.pause();
    }

    public final void setPosition(int millisecond) {
        // Cancels the poll chain first; the next progress callback starts a new one.
        timerHandler.removeCallbacksAndMessages(null);
        videoPlayer.setPosition(millisecond);
    }

    @Override
    public final int getCurrentPosition() {
        return videoPlayer.getCurrentPosition();
    }

    @Override
    public final View getView() {
        return this;
    }

    @Override
    public final long getTimestamp() {
        return videoPlayer.getTimestamp();
    }

    public final int getDuration() {
        return videoPlayer.getDuration();
    }

    public final int getPlaybackState() {
        return videoPlayer.getPlaybackState();
    }

    /** The playback state (a PlayerState), as the overlays ask for it. */
    public final int getState() {
        return getPlaybackState();
    }

    /** The position in milliseconds. */
    public final int getPosition() {
        return getCurrentPosition();
    }

    /** Plays or pauses. */
    public final void setPlaying(boolean playing) {
        if (playing) {
            play();
        } else {
            pause();
        }
    }

    /** Carries out what a control asks: TOGGLE pauses a playing (or buffering) video and plays any other. */
    public final void perform(PlayerAction action) {
        // Only the current state is read. PLAYING or BUFFERING leads to setPlaying(false) and a
        // pause; any other state, such as STOPPED, leads to play(), which does nothing while
        // stopped.
        setPlaying(!(getState() == PlayerState.PLAYING || getState() == PlayerState.BUFFERING));
    }

    /** Plays again from the start. */
    public final void restart() {
        // seekTo runs first so a paused STARTED state is cleared before play is asked for; in a
        // stopped state only the seek takes effect.
        seekTo(0);
        play();
    }

    @Override
    public final int getBufferPercent() {
        return videoPlayer.getBufferPercent();
    }

    public final void resume() {
        videoPlayer.resume();
    }

    @Override
    public final boolean isSupported() {
        return SupportChecker.isSupported(getContext());
    }

    @Override
    public final float getVolume() {
        return videoPlayer.getVolume();
    }

    public final void release() {
        // isReleased reports only this flag and does not ask the engine.
        released = true;
        videoPlayer.release();
    }

    @Override
    public final boolean isReleased() {
        return released;
    }

    public final boolean isMuted() {
        return videoPlayer.isMuted();
    }

    @Override
    public void onAttachedToWindow() {
        // Published before the superclass handles the attach, as the detached event is below.
        events.post(attachedEvent);
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        events.post(detachedEvent);
        super.onDetachedFromWindow();
    }

    public final int getVideoWidth() {
        return videoPlayer.getVideoWidth();
    }

    public final int getVideoHeight() {
        return videoPlayer.getVideoHeight();
    }

    public final void destroy() {
        // Cleared first so the engine has no listener to call during or after destruction.
        videoPlayer.setListener(null);
        videoPlayer.destroy();
    }

    public final boolean isStopped() {
        return getPlaybackState() == PlayerState.STOPPED;
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
    }

    public final boolean shouldAutoPlay() {
        // True only while stopped, and only if the last accepted setAutoPlay asked for play.
        return isStopped() && playRequested;
    }
}
