/*
 * Overlay controls for a video: a top bar with a title, a bottom play/pause button, a big play
 * button, a seek bar, time labels, a loading bar and an optional layout inflated from a stub. Once
 * setPlayer and attach have run, the owner feeds player states to setState. setState picks which
 * views show and starts or stops progressTimer, whose callback refreshes the seek bar and the
 * current time from the player. Taps toggle the bars through showControls and updateControls;
 * updateControls hides them at once or schedules hideRunnable to hide them 2000 ms later. Clicks
 * and seek drags go to small listener classes that call back into this view, which forwards them
 * to the player, the ControlsCallback and the feed's event queue.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.opera.android.R;
import com.opera.android.custom_views.StylingImageView;

public class ActionMenu extends VideoControlsView implements VideoControls {

    /**
     * Posted only by updateControls(true), right after removeCallbacks, so at most one delayed
     * hide is pending; when it runs it hides the bars immediately.
     */
    protected Runnable hideRunnable = () -> updateControls(false);

    protected TextView titleText;

    protected ViewGroup controlsContainer;
    protected ViewStub stub;
    /**
     * Set by inflateLayout and null until then, which is why each state branch checks it before
     * changing its visibility.
     */
    protected View inflatedView;

    protected ViewFader bottomFader;
    protected ViewFader topFader;
    protected ImageView playPauseButton;
    protected StylingImageView playButton;
    protected StylingImageView expandButton;
    protected ProgressBar loadingBar;

    protected SeekBar seekBar;
    protected TextView currentTimeText;
    protected TextView durationText;

    /**
     * Null until setPlayer; the methods that read it check for null first.
     */
    protected VideoListener player;
    protected ControlsCallback callback;
    protected ValueConsumer<View> inflateCallback;
    protected VisibilityCallback visibilityListener;
    protected Repeater progressTimer;
    /**
     * Its feedManager receives the PauseEvent and DragEvent2 records, but only while currentItem
     * is set.
     */
    NewsFeedController videoHost;
    Post currentItem;

    /**
     * Last value passed to setState, starting as IDLE; onTap, onDoubleTap and onPlayPauseClick
     * branch on it.
     */
    private int state;
    /**
     * Set by showControls and cleared by updateControls and the ERROR state; onTap toggles on this
     * flag, not on the views' visibility.
     */
    private boolean controlsVisible;

    public ActionMenu(Context context, NewsFeedController videoHost) {
        super(context);

        // Inflates the layout into this view, so every findViewById call below depends on running
        // after this line.
        inflate(context, R.layout.social_video_actionmenu, this);

        currentTimeText = (TextView) findViewById(R.id.current_time);
        durationText = (TextView) findViewById(R.id.duration);
        controlsContainer = (ViewGroup) findViewById(R.id.controls_container);

        titleText = (TextView) findViewById(R.id.title_text);
        topFader = new ViewFader(findViewById(R.id.top_controls), FadeConfig.TOP);
        stub = (ViewStub) findViewById(R.id.content_stub);

        playPauseButton = (ImageView) findViewById(R.id.bottom_play_pause);
        playButton = (StylingImageView) findViewById(R.id.big_play_pause);
        expandButton = (StylingImageView) findViewById(R.id.expand);
        loadingBar = (ProgressBar) findViewById(R.id.bottom_loading);
        seekBar = (SeekBar) findViewById(R.id.seek_bar);

        // One listener serves both the small bottom button and the big button, so both run
        // onPlayPauseClick.
        PlayPauseClickListener playPauseListener = new PlayPauseClickListener(this);
        playPauseButton.setOnClickListener(playPauseListener);
        playButton.setOnClickListener(playPauseListener);

        expandButton.setImageResource(R.drawable.ic_exit_fullscreen);
        expandButton.setOnClickListener(new ExpandButtonClickListener(this));
        seekBar.setOnSeekBarChangeListener(new ProgressSeekListener(this));

        // This fader drives only the play/pause button, while topFader drives the whole
        // top_controls view.
        bottomFader = new ViewFader(playPauseButton, FadeConfig.BOTTOM);
        this.videoHost = videoHost;
        state = PlayerState.IDLE;
        progressTimer = new Repeater();
    }

    // Hides the controls now, or schedules hiding them after a delay when autoHide is set.
    private void updateControls(boolean autoHide) {
        // While the debug flag is set, nothing is hidden or scheduled and controlsVisible keeps
        // its value.
        if (DebugFlags.enabled)
            return;

        // Cancels any pending hide first, so a repeated call restarts the 2000 ms delay instead of
        // stacking a second hide.
        removeCallbacks(hideRunnable);
        if (autoHide) {
            postDelayed(hideRunnable, 2000L);
        } else {
            // After hiding, the loading bar stays visible whenever the player is null or not
            // playing.
            if (player != null && player.isPlaying()) {
                loadingBar.setVisibility(View.GONE);
            } else {
                loadingBar.setVisibility(View.VISIBLE);
            }

            topFader.animateVisibility(false, 300L, 0.0F);
            bottomFader.animateVisibility(false, 300L, 0.0F);

            if (visibilityListener != null) {
                visibilityListener.onControlsHidden();
            }
        }

        // Cleared in both branches, including the one that only schedules the hide; showControls
        // sets it back to true after calling this method with true.
        controlsVisible = false;
    }

    private void updateProgress() {
        if (player != null) {
            // Skipped during SEEKING, so the time preview that ProgressSeekListener writes while
            // dragging is not overwritten.
            if (player.getState() != PlayerState.SEEKING) {
                // Example: position 45000 and duration 180000 give 45000 * 100 / 180000 = 25 on
                // the 0 to 100 scale; a zero duration gives 0 instead of dividing by zero.
                int progress = player.getDuration() == 0L ? 0 : (int)(player.getPosition() * 100L / player.getDuration());
                seekBar.setSecondaryProgress(player.getBufferPercent());
                seekBar.setProgress(progress);
                currentTimeText.setText(DurationFormat.formatMillis(player.getPosition()));
            }
        } else {
            // With no player, the time label shows position 0.
            currentTimeText.setText(DurationFormat.formatMillis(0L));
        }
    }

    @Override
    public final void attach() {
        // The callback is set before setState runs because the PREPARING and PLAYING branches
        // start the timer; the null check covers a player cleared after attach.
        progressTimer.setCallback(() -> {
            if (player != null)
                updateProgress();
        });

        // Brings the views in line with the player's current state, or with IDLE when there is no
        // player.
        setState(player == null ? PlayerState.IDLE : player.getState());
    }

    @Override
    public final void setState(int state) {
        // A value with no case here leaves every view as it is, but it is still stored in state at
        // the end.
        switch (state) {
            case PlayerState.IDLE:
                updateControls(false);
                controlsContainer.setVisibility(View.VISIBLE);
                if (inflatedView != null)
                    inflatedView.setVisibility(View.GONE);
                loadingBar.setVisibility(View.GONE);
                playPauseButton.setImageResource(R.drawable.video_pause);
                bottomFader.animateVisibility(false, 300L, 0.0F);
                break;
            case PlayerState.PREPARING:
                // Shows the bars with no scheduled hide; with the player not yet playing,
                // showControls shows the loading bar and hides the bottom button.
                showControls(false);
                updateProgress();
                progressTimer.start();
                loadingBar.setVisibility(View.VISIBLE);
                if (inflatedView != null)
                    inflatedView.setVisibility(View.GONE);
                break;
            case PlayerState.SEEKING:
                // Counted as a user show, so if the player reports playing the bars hide again
                // after 2000 ms; the timer stops so it cannot move the thumb during the drag.
                showControls(true);
                progressTimer.stop();
                controlsContainer.setVisibility(View.GONE);
                if (inflatedView != null)
                    inflatedView.setVisibility(View.GONE);
                break;
            case PlayerState.PLAYING:
                // Schedules the hide for 2000 ms later rather than hiding at once.
                updateControls(true);
                progressTimer.start();
                controlsContainer.setVisibility(View.GONE);
                if (inflatedView != null)
                    inflatedView.setVisibility(View.GONE);
                playPauseButton.setImageResource(R.drawable.video_pause);
                playButton.setImageResource(R.drawable.video_large_pause);
                break;
            case PlayerState.PAUSED:
                // The bars stay up while paused, because showControls(false) schedules no hide.
                showControls(false);
                progressTimer.stop();
                controlsContainer.setVisibility(View.GONE);
                if (inflatedView != null)
                    inflatedView.setVisibility(View.GONE);
                playPauseButton.setImageResource(R.drawable.video_pause_white);
                playButton.setImageResource(R.drawable.video_large_play);
                break;
            case PlayerState.STOPPED:
                updateControls(false);
                progressTimer.stop();
                controlsContainer.setVisibility(View.VISIBLE);
                loadingBar.setVisibility(View.GONE);
                playPauseButton.setImageResource(R.drawable.video_pause_white);
                break;
            // With an inflated end layout, that layout shows and the bottom button hides; without
            // one, the controls container and the bottom button show instead.
            case PlayerState.ENDED:
                updateControls(false);
                progressTimer.stop();
                controlsContainer.setVisibility(View.GONE);
                loadingBar.setVisibility(View.GONE);
                if (inflatedView != null) {
                    inflatedView.setVisibility(View.VISIBLE);
                    bottomFader.animateVisibility(false, 300L, 0.0F);
                } else {
                    controlsContainer.setVisibility(View.VISIBLE);
                    bottomFader.animateVisibility(true, 300L, 0.0F);
                }
                // inflateCallback receives this view, not the inflated one; inflateLayout sets it
                // to null after inflating.
                if (inflateCallback != null) {
                    inflateCallback.accept(this);
                }
                if (visibilityListener != null)
                    visibilityListener.onControlsShown();
                break;
            // Cancels any pending hide so the replay button stays up; controlsVisible is cleared,
            // and because onTap ignores taps in ERROR, the views stay as this branch sets them.
            case PlayerState.ERROR:
                removeCallbacks(hideRunnable);
                progressTimer.stop();
                loadingBar.setVisibility(View.GONE);
                playPauseButton.setImageResource(R.drawable.video_replay);
                bottomFader.animateVisibility(true, 300L, 0.0F);
                topFader.animateVisibility(false, 300L, 0.0F);
                controlsVisible = false;
                controlsContainer.setVisibility(View.GONE);
                if (visibilityListener != null)
                    visibilityListener.onControlsShown();
                break;
        }

        this.state = state;
    }

    /**
     * Call at most once, because a ViewStub removes itself from its parent when inflated and a
     * second inflate throws. The inflated view starts hidden, only the ENDED state shows it, and
     * callback receives it right after inflation for setup.
     */
    public final void inflateLayout(int layoutId, ValueConsumer<View> callback) {
        stub.setLayoutResource(layoutId);
        inflatedView = stub.inflate();
        inflatedView.setVisibility(View.GONE);
        callback.accept(inflatedView);
        // Clears any stored inflate callback, so later ENDED states no longer call it.
        inflateCallback = null;
    }

    @Override
    public final void setDuration(long duration) {
        durationText.setText(DurationFormat.formatMillis(duration));
    }

    public final void setCallback(ControlsCallback callback) {
        this.callback = callback;
    }

    public final void setCurrentItem(Post post) {
        currentItem = post;
        // post must not be null; the title view is given the video's duration formatted by
        // formatMillis, not a title string.
        titleText.setText(DurationFormat.formatMillis(post.video.duration));
    }

    public final void setVisibilityListener(VisibilityCallback visibilityListener) {
        this.visibilityListener = visibilityListener;
    }

    @Override
    public final void setPlayer(VideoListener player) {
        this.player = player;
    }

    /**
     * user is true for taps and drags: if the player is playing, the bars then auto-hide after
     * 2000 ms. If the player is null or not playing, the loading bar shows, the bottom button
     * hides and no hide is scheduled.
     */
    public final void showControls(boolean user) {
        removeCallbacks(hideRunnable);
        if (player != null && player.isPlaying()) {
            loadingBar.setVisibility(View.GONE);
            bottomFader.animateVisibility(true, 300L, 0.0F);
            if (user) {
                updateControls(true);
            }
        } else {
            loadingBar.setVisibility(View.VISIBLE);
            bottomFader.animateVisibility(false, 300L, 0.0F);
        }

        if (visibilityListener != null)
            visibilityListener.onControlsShown();
        // The top bar and the flag are set last, after updateControls(true) has cleared the flag,
        // so the controls end up marked visible.
        topFader.animateVisibility(true, 300L, 0.0F);
        controlsVisible = true;
    }

    @Override
    public final void detach() {
        // Stops the timer and drops its callback; progress updates resume only after attach runs
        // again.
        progressTimer.stop();
        progressTimer.setCallback(null);
    }

    @Override
    public final void onTap() {
        // Taps are ignored in ENDED and ERROR, so the end layout and the replay button cannot be
        // toggled away.
        if (state == PlayerState.ENDED || state == PlayerState.ERROR)
            return;

        // The callback hears every tap that passes the state check, whichever way the bars were
        // toggled.
        if (controlsVisible) {
            updateControls(false);
        }  else {
            showControls(true);
        }

        if (callback != null) {
            callback.onTap();
        }
    }

    @Override
    public final void onDoubleTap() {
        if (state == PlayerState.ENDED || state == PlayerState.ERROR || callback == null)
            return;

        callback.onDoubleTap();
    }

    final void onExpandClick() {
        if (callback != null) {
            callback.onExpandClick();
        }
    }

    final void onPlayPauseClick() {
        if (player == null)
            return;

        // While PLAYING, a click pauses the player and, when an item is set, queues a PauseEvent
        // with the position in milliseconds cast to int.
        if (state == PlayerState.PLAYING) {
            if (callback != null) {
                callback.onPauseClick();
            }
            player.pause();

            if (currentItem != null) {
                videoHost.feedManager.queueEvent(new PauseEvent(currentItem, (int)player.getPosition()));
            }
        } else if (state == PlayerState.ENDED || state == PlayerState.ERROR) {
            if (callback != null) {
                callback.onReplayClick();
            }

            // By default replay seeks to 0 and then plays, as VideoListener.replay does.
            player.replay();
        } else {
            // A callback whose handlePlayClick returns true takes over the play; otherwise, or
            // with no callback, the player plays.
            if (callback == null || !callback.handlePlayClick()){
                player.play();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the timer but keeps its callback, unlike detach, so a later start from setState
        // still refreshes progress.
        progressTimer.stop();
        super.onDetachedFromWindow();
    }
}
