/*
 * Shows a white, indeterminate spinner, 40 dp square and centered, while the view is attached to a
 * player. onAttach makes it visible and subscribes the buffering listener when a player is set.
 * Any buffering event hides it, and it stays hidden until the next onAttach. onDetach unsubscribes
 * the listener and hides the view.
 */
package unnamed;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.TypedValue;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

/**
 * A centered, indeterminate spinner shown while attached to a player.
 */
public final class LoadingSpinnerView extends AttachableView {

    /**
     * Listens to the player's buffering so that it can hide itself.
     */
    private final PlayerEventSubscriber<BufferingEvent> bufferingListener =
            new BufferingListenerImpl(this);

    public LoadingSpinnerView(final Context context) {
        super(context, (byte) 0);

        // Converts 40 dp to pixels for the current screen density. For example, at density 2.0
        // this gives 80 px, and the spinner is a square of that size.
        final int size = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                40.0f,
                getResources().getDisplayMetrics());

        final ProgressBar progressBar = new ProgressBar(getContext());
        progressBar.setIndeterminate(true);
        // SRC_IN keeps the drawable's own alpha but replaces its colors with opaque white.
        progressBar.getIndeterminateDrawable().setColorFilter(
                0xFFFFFFFF,
                PorterDuff.Mode.SRC_IN);

        final RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(size, size);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(progressBar, params);
    }

    @Override
    protected final void onAttach() {
        super.onAttach();
        setVisibility(View.VISIBLE);
        if (player != null) {
            player.events.subscribe(bufferingListener);
        }
    }

    @Override
    protected final void onDetach() {
        if (player != null) {
            player.events.unsubscribe(bufferingListener);
        }

        // Hiding on detach means the spinner is only ever visible while attached.
        setVisibility(View.GONE);
        super.onDetach();
    }

    /**
     * Hides the spinner on a buffering event.
     */
    final class BufferingListenerImpl extends PlayerEventSubscriber<BufferingEvent> {
        final LoadingSpinnerView owner;

        BufferingListenerImpl(final LoadingSpinnerView owner) {
            super();
            this.owner = owner;
        }

        @Override
        public final Class<BufferingEvent> getEventType() {
            return BufferingEvent.class;
        }

        @Override
        public final void onEvent(final PlayerEvent e) {
            // Nothing in this class makes the view visible again except onAttach.
            owner.setVisibility(View.GONE);
        }
    }
}
