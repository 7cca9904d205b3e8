/*
 * Compact video overlay with a play/pause button, a loading bar, a progress bar and a duration
 * label in the title view. After setPlayer, attach starts a timer that keeps the progress bar in
 * step with the player and then applies the player's current state. As states arrive, setState
 * swaps the play button, the loading bar and the overlay. Taps go straight to the
 * ControlsCallback; when enabled, the play/pause button pauses while buffering and otherwise lets
 * the callback handle play first.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.opera.android.R;

public final class VideoController extends VideoControlsView implements VideoControls {

    protected View playPauseButton;
    protected View controlsContainer;
    protected ProgressBar loadingBar;
    protected ProgressBar seekBar;
    protected TextView titleText;

    protected VideoListener player;
    protected ControlsCallback callback;
    protected Repeater progressTimer;

    private boolean autoExpand;

    public VideoController(Context context) {
        this(context, true);
    }

    public VideoController(Context context, boolean allowExpand) {
        super(context);

        // With allowExpand false, the play/pause button gets no click listener here, so
        // onPlaybackClick is never reached from it.
        autoExpand = allowExpand;
        progressTimer = new Repeater();
        inflate(context, R.layout.social_video_controller, this);
        playPauseButton = findViewById(R.id.bottom_play_pause);
        loadingBar = (ProgressBar)findViewById(R.id.bottom_loading);
        titleText = (TextView)findViewById(R.id.title_text);
        seekBar = (ProgressBar)findViewById(R.id.video_progress);
        controlsContainer = findViewById(R.id.video_overlay);

        if (autoExpand) {
            playPauseButton.setOnClickListener(new PlaybackClickListener(this));
        }
    }

    @Override
    public final void attach() {
        // Same percentage as in ActionMenu: position 30000 of 120000 gives 25, and a zero duration
        // gives 0.
        progressTimer.setCallback(() -> {
            if (player != null && player != null) {
                int progress = player.getDuration() == 0L ? 0 : (int) (player.getPosition() * 100L / player.getDuration());
                seekBar.setSecondaryProgress(player.getBufferPercent());
                seekBar.setProgress(progress);
            }
        });

        // Started here whatever the state, while ActionMenu starts its timer only on PREPARING and
        // PLAYING.
        progressTimer.start();
        setState(player == null ? PlayerState.IDLE : player.getState());
    }

    @Override
    public final void setState(int state) {
        switch (state) {
            case PlayerState.IDLE:
                playPauseButton.setVisibility(View.VISIBLE);
                loadingBar.setVisibility(View.GONE);
                controlsContainer.setVisibility(View.GONE);
                break;
            case PlayerState.PREPARING:
                playPauseButton.setVisibility(View.GONE);
                loadingBar.setVisibility(View.VISIBLE);
                controlsContainer.setVisibility(View.VISIBLE);
                break;
            case PlayerState.PLAYING:
                // The player must be set here. ControlsFader sends PLAYING when play is only
                // requested, so the loading bar shows while isPlaying is still false.
                loadingBar.setVisibility(player.isPlaying() ? View.GONE : View.VISIBLE);
                playPauseButton.setVisibility(View.GONE);
                controlsContainer.setVisibility(View.VISIBLE);
                break;
            case PlayerState.PAUSED:
            case PlayerState.STOPPED:
            case PlayerState.ENDED:
            case PlayerState.ERROR:
                loadingBar.setVisibility(View.GONE);
                playPauseButton.setVisibility(View.VISIBLE);
                controlsContainer.setVisibility(View.GONE);
                break;
            // Any other state resets only the button and the loading bar, leaving the overlay as
            // it was.
            default:
                loadingBar.setVisibility(View.GONE);
                playPauseButton.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Duration updates are ignored; the title shows the duration given through setCurrentItem
     * instead.
     */
    @Override
    public final void setDuration(long duration) {
    }

    public final void setCallback(ControlsCallback callback) {
        this.callback = callback;
    }

    public final void setCurrentItem(Post post) {
        // post must not be null; the title view shows the video's duration through formatSeconds.
        titleText.setText(DurationFormat.formatSeconds(post.video.duration));
    }

    @Override
    public final void setPlayer(VideoListener player) {
        this.player = player;
    }

    @Override
    public final void detach() {
        // Stops updates and drops the timer callback; attach sets and starts both again.
        progressTimer.stop();
        progressTimer.setCallback(null);
    }

    @Override
    public final void onTap() {
        if (callback != null) {
            callback.onTap();
        }
    }

    @Override
    public final void onDoubleTap() {
        if (callback != null) {
            callback.onDoubleTap();
        }
    }

    /**
     * Clicks do nothing without a player.
     */
    final void onPlaybackClick() {
        if (player == null) {
            return;
        }

        // During buffering the click acts as a pause: the callback hears onPauseClick before the
        // player pauses.
        if (player.isBuffering()) {
            if (callback != null) {
                callback.onPauseClick();
                player.pause();
            }
        } else {
            // handlePlayClick returning true means the callback took the play itself.
            if (callback != null && !callback.handlePlayClick()) {
                player.play();
            }
        }
    }
}
