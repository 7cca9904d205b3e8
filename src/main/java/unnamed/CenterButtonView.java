package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Represents a big button that abstracts the play/pause functionality of
 * a Player instance.
 *
 * Outside of fullscreen it is colored translucent white, with a gray
 * icon that indicates the state.
 */
public final class CenterButtonView extends AttachableView {

    /**
     * Receives events from the player when playback starts.
     */
    private final PlayEventListener playListener =
            new PlayListenerImpl(this);

    /**
     * Receives events from the player when playback has been paused.
     */
    private final PauseEventListener pauseListener =
            new PauseListenerImpl(this);

    /**
     * Receives events from the player when it resets.
     */
    private final ResetEventListener resetListener =
            new ResetListenerImpl(this);

    /**
     * A view that depicts the current state of the player.
     */
    final PlayPauseButton playButton;

    /**
     * Fills the circular background of the button.
     */
    private final Paint backgroundPaint;

    public CenterButtonView(final Context context) {
        this(context, false);
    }

    public CenterButtonView(final Context context,
                            final boolean wasInFullscreen) {
        super(context);

        // The fullscreen flag picks the icon color and the background color, so the two stay
        // consistent.
        playButton = new PlayPauseButton(context, wasInFullscreen);
        final DisplayMetrics metrics = getResources().getDisplayMetrics();

        // The icon is about 24 dp inside a 72 dp button, centered.
        final int playButtonSize = (int) (23.76 * metrics.density);

        final RelativeLayout.LayoutParams buttonParams =
                new RelativeLayout.LayoutParams(playButtonSize, playButtonSize);
        buttonParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        playButton.setLayoutParams(buttonParams);
        playButton.setPlaying(true);
        // The icon is not clickable, so taps fall through to this view's click listener.
        playButton.setClickable(false);

        backgroundPaint = new Paint();
        backgroundPaint.setStyle(Paint.Style.FILL);
        if (wasInFullscreen) {
            // In fullscreen the background is translucent black (alpha 0x99); otherwise white at
            // alpha 204, about 80 percent.
            backgroundPaint.setColor(0x99000000);
        } else {
            backgroundPaint.setColor(0xFFFFFFFF);
            backgroundPaint.setAlpha(204);
        }

        // The style is applied before the child is added.
        ViewUtils.setBackgroundColor((View) this, 0);
        addView(playButton);

        setGravity(Gravity.CENTER);

        final int width = (int) (72.0 * metrics.density);

        RelativeLayout.LayoutParams layoutParams
                = new RelativeLayout.LayoutParams(width, width);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        // Fixes this view to a centered 72 dp square in its parent, e.g. 144 px at density 2.0.
        setLayoutParams(layoutParams);
    }

    @Override
    protected final void onAttach() {
        super.onAttach();
        if (player != null) {
            player.events.subscribe(
                    playListener,
                    pauseListener,
                    resetListener);
        }

        // A new click listener is created on each attach and cleared on detach.
        setOnClickListener(new ClickListenerImpl(this));
    }

    @Override
    protected final void onDetach() {
        // Clears the click handler before unsubscribing, so a click during detach cannot reach the
        // player.
        setOnClickListener(null);

        if (player != null) {
            player.events.unsubscribe(
                    resetListener,
                    pauseListener,
                    playListener);
        }
        super.onDetach();
    }

    @Override
    protected final void onDraw(final Canvas c) {
        final int w = getWidth() - getPaddingLeft() - getPaddingRight();
        final int h = getHeight() - getPaddingTop() - getPaddingBottom();
        // Uses the smaller side so the circle fits inside the padded area.
        final int radius = Math.min(w, h) / 2;

        c.drawCircle(
                radius + getPaddingLeft(),
                radius + getPaddingTop(),
                radius, backgroundPaint);
        super.onDraw(c);
    }

    /**
     * Switches the image of the play button to a play symbol when
     * playback resumes.
     */
    final class PlayListenerImpl extends PlayEventListener {
        final CenterButtonView owner;

        PlayListenerImpl(final CenterButtonView owner) {
            super();
            this.owner = owner;
        }

        @Override
        public final void onEvent(final PlayerEvent e) {
            owner.playButton.setPlaying(true);
        }
    }

    /**
     * Switches the image of the play button to a pause symbol when
     * playback stops.
     */
    final class PauseListenerImpl extends PauseEventListener {
        final CenterButtonView owner;

        PauseListenerImpl(final CenterButtonView owner) {
            super();
            this.owner = owner;
        }

        @Override
        public final void onEvent(final PlayerEvent e) {
            owner.playButton.setPlaying(false);
        }
    }

    /**
     * Switches the image of the play button to a play symbol when
     * the player resets.
     */
    final class ResetListenerImpl extends ResetEventListener {
        final CenterButtonView owner;

        ResetListenerImpl(final CenterButtonView owner) {
            super();
            this.owner = owner;
        }

        @Override
        public final void onEvent(final PlayerEvent e) {
            owner.playButton.setPlaying(true);
        }
    }

    /**
     * Listens for clicks on the center button.
     */
    final class ClickListenerImpl implements View.OnClickListener {
        final CenterButtonView owner;

        ClickListenerImpl(final CenterButtonView owner) {
            this.owner = owner;
        }

        @Override
        public final void onClick(final View v) {
            if (owner.player != null) {
                switch (owner.player.getState()) {
                    case PlayerState.PLAYING:
                    // Unlike PlayerControlView, PREPARING also toggles here.
                    case PlayerState.PREPARING:
                    case PlayerState.ENDED:
                    case PlayerState.BUFFERING:
                        owner.player.perform(PlayerAction.TOGGLE);
                        break;
                    // A paused player is resumed directly instead of toggled.
                    case PlayerState.PAUSED:
                        owner.player.setPlaying(true);
                        break;
                    default:break;
                }
            }
        }
    }
}
