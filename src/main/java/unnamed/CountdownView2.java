package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Displays the remaining seconds of a countdown and lets the viewer
 * restart playback once it has reached zero.
 */
public final class CountdownView2 extends AttachableView {

    /**
     * The countdown time in seconds to display.
     */
    final int seconds;

    /**
     * The label to display in front of a counting number.
     */
    final String label;

    /**
     * Text to display when the countdown reaches zero.
     */
    final String doneText;

    /**
     * Listens for player-ticks.
     */
    private final PlayerEventSubscriber<TimeUpdateEvent> tickListener =
            new TickListenerImpl(this);

    /**
     * Whether the countdown has reached its end or not.
     */
    final AtomicBoolean finished;

    /**
     * The displayed count down text.
     */
    final RoundedLabelView textView;

    public CountdownView2(final Context context,
                          final int seconds,
                          final String label,
                          final String doneText) {

        // Uses the one-argument constructor, unlike the views that pass an extra zero byte.
        super(context);

        this.seconds = seconds;
        this.label = label;
        this.doneText = doneText;
        finished = new AtomicBoolean(false);

        textView = new RoundedLabelView(context);
        // Shows the full count before the first tick, e.g. label "Ends in" with 10 seconds gives
        // "Ends in 10".
        textView.setText(label + " " + seconds);
        addView(textView, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public final void onAttach() {
        super.onAttach();
        if (player != null) {
            player.events.subscribe(tickListener);
        }

        textView.setOnClickListener(new ClickListenerImpl(this));
    }

    @Override
    public final void onDetach() {
        if (player != null) {
            // The click listener is only cleared when a player is set, although onAttach sets it
            // either way.
            textView.setOnClickListener(null);
            player.events.unsubscribe(tickListener);
        }
        super.onDetach();
    }

    /**
     * Listens to ticks of the player and updates the count down accordingly.
     */
    final class TickListenerImpl extends PlayerEventSubscriber<TimeUpdateEvent> {
        final CountdownView2 owner;

        TickListenerImpl(final CountdownView2 owner) {
            this.owner = owner;
        }

        @Override
        public final Class<TimeUpdateEvent> getEventType() {
            return TimeUpdateEvent.class;
        }

        @Override
        public final void onEvent(final PlayerEvent e) {
            if (!owner.finished.get() && owner.player != null) {
                // Integer division drops the milliseconds: seconds 10 at position 3500 ms gives 10
                // - 3 = 7.
                final int seconds = owner.seconds
                        - owner.player.getPosition() / 1000;
                // At zero or below the done text is shown once and finished stays set, so later
                // ticks no longer change the label.
                if (seconds > 0) {
                    owner.textView.setText(owner.label
                            + " " + seconds);
                } else {
                    owner.textView.setText(owner.doneText);
                    owner.finished.set(true);
                }
            }
        }
    }

    /**
     * Restarts the player when the label is clicked after the countdown
     * has finished.
     */
    final class ClickListenerImpl implements View.OnClickListener {
        final CountdownView2 owner;

        ClickListenerImpl(final CountdownView2 owner) {
            this.owner = owner;
        }

        @Override
        public final void onClick(final View v) {
            // Clicks before the countdown finishes do nothing; afterwards each click restarts the
            // player.
            if (owner.finished.get() && owner.player != null) {
                owner.player.restart();
            }
        }
    }
}
