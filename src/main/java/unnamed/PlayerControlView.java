package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Represents a UI Container for a small play/pause toggle button.
 */
public final class PlayerControlView extends AttachableView
        implements View.OnTouchListener {

    /**
     * Shows itself when the player shows.
     */
    private final ShowEventListener showListener =
            new ShowListenerImpl(this);

    /**
     * Updates the state of its play button.
     */
    private final PlayEventListener playListener =
            new PlayListenerImpl(this);

    /**
     * Updates the state of its play button.
     */
    private final PauseEventListener pauseListener =
            new PauseListenerImpl(this);

    /**
     * Updates the state of its play button.
     */
    private final ResetEventListener resetListener =
            new ResetListenerImpl(this);

    /**
     * The play button that is displayed when this Control View is visible.
     */
    final PlayPauseButton playButton;

    /**
     * Starts hidden; the show listener makes it visible once the player shows.
     */
    public PlayerControlView (final Context context) {
        super(context, (byte) 0);

        final DisplayMetrics metrics = getResources().getDisplayMetrics();

        playButton = new PlayPauseButton(context);
        playButton.setPlaying(true);

        // A 25 dp square: at density 2.0 this is 50 by 50 pixels.
        final RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(
                        (int) (25 * metrics.density),
                        (int) (25 * metrics.density));

        setVisibility(View.GONE);
        addView(playButton, params);

        setClickable(true);
        setFocusable(true);
    }

    @Override
    public final void onAttached() {
        super.onAttached();
        // Both the button and the container route touches here, so a tap on either one toggles
        // playback.
        playButton.setOnTouchListener(this);
        setOnTouchListener(this);

        // Subscribing is skipped when no player is set, so no listener is registered and onDetach
        // has nothing to remove.
        if (player != null) {
            player.events.subscribe(
                    showListener,
                    resetListener,
                    playListener,
                    pauseListener);
        }
    }

    @Override
    public final void onDetached() {
        if (player != null) {
            // Unsubscribes the same four listeners that onAttach subscribed, in reverse order,
            // before the base class detaches.
            player.events.unsubscribe(
                    pauseListener,
                    playListener,
                    resetListener,
                    showListener);
        }

        setOnTouchListener(null);
        playButton.setOnTouchListener(null);

        super.onDetached();
    }

    @Override
    public final boolean onTouch(final View v, final MotionEvent event) {
        // Only the release of a touch acts, so one tap triggers one action rather than one per
        // move event.
        if (event.getAction() == MotionEvent.ACTION_UP && player != null) {
            if (player.getState() == PlayerState.PLAYING
                    || player.getState() == PlayerState.ENDED
                    || player.getState() == PlayerState.BUFFERING) {

                // Consumes the event only here; in every other case false is returned, so the
                // view's own click handling still runs.
                player.perform(PlayerAction.TOGGLE);
                return true;
            } else if (player.getState() == PlayerState.PAUSED) {
                // Resumes a paused player directly instead of toggling, but still returns false so
                // the touch is not consumed.
                player.setPlaying(true);
            }
        }

        return false;
    }

    /**
     * Turns the ControlView on when the player shows.
     */
    final class ShowListenerImpl extends ShowEventListener {
        final PlayerControlView owner;

        ShowListenerImpl(final PlayerControlView owner) {
            this.owner = owner;
        }

        @Override
        public final void onEvent(final PlayerEvent e) {
            owner.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Switches the play button to its playing state when playback starts.
     */
    final class PlayListenerImpl extends PlayEventListener {
        final PlayerControlView owner;

        PlayListenerImpl(final PlayerControlView owner) {
            this.owner = owner;
        }

        @Override
        public final void onEvent(final PlayerEvent e) {
            owner.playButton.setPlaying(true);
        }
    }

    /**
     * Switches the ControlView to the Paused state.
     */
    final class PauseListenerImpl extends PauseEventListener {
        final PlayerControlView owner;

        PauseListenerImpl(final PlayerControlView owner) {
            this.owner = owner;
        }

        @Override
        public final void onEvent(final PlayerEvent e) {
            owner.playButton.setPlaying(false);
        }
    }

    /**
     * Switches the ControlView back to the Playing state when the Player
     * is reset.
     */
    final class ResetListenerImpl extends ResetEventListener {
        final PlayerControlView owner;

        ResetListenerImpl(final PlayerControlView owner) {
            this.owner = owner;
        }

        @Override
        public final void onEvent(final PlayerEvent e) {
            owner.playButton.setPlaying(true);
        }
    }
}
