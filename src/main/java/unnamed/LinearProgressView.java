package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

/**
 * A horizontal bar that shows the playback progress.
 */
public final class LinearProgressView extends View
        implements PlayerAttachable {

    /**
     * The player this View is currently attached to.
     */
    Player player;

    /**
     * Draws the actual progress.
     */
    private final Paint fillPaint;

    /**
     * Where to draw the fill rectangle.
     */
    private final Rect clipRect;

    /**
     * How full the fill bar is, as a fraction of its width.
     */
    float progress;

    /**
     * Listens for time updates of the player.
     */
    private final ProgressEventListener progressListener =
            new ProgressListenerImpl(this);

    /**
     * Listens for resets of the player.
     */
    private final ResetEventListener resetListener =
            new ResetListenerImpl(this);

    public LinearProgressView(final Context context) {
        super(context);
        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        // Opaque blue.
        fillPaint.setColor(0xFF6E99F8);

        clipRect = new Rect();
    }

    @Override
    public final void attach(final Player player) {
        this.player = player;
        // Assumes a non-null player, as the player is used right away.
        player.events.subscribe(progressListener, resetListener);
    }

    @Override
    public final void detach(final Player player) {
        // Unsubscribes from the argument rather than the stored player, so callers must pass the
        // player given to attach.
        player.events.unsubscribe(resetListener, progressListener);
        this.player = null;
    }

    @Override
    public final void draw(final Canvas c) {
        // Progress is a fraction: 0.25 on a 400 px wide view fills 100 px. Values above 1 are not
        // clamped.
        clipRect.set(0, 0, (int) (getWidth() * progress), getHeight());
        c.drawRect(clipRect, fillPaint);
        // The fill is drawn before super.draw, so the view's own content and background paint over
        // it.
        super.draw(c);
    }

    /**
     * Updates the progress bar as time passes.
     */
    final class ProgressListenerImpl extends ProgressEventListener {
        final LinearProgressView owner;

        ProgressListenerImpl(final LinearProgressView owner) {
            super();
            this.owner = owner;
        }

        @Override
        public final void onEvent(final PlayerEvent e) {
            if (owner.player == null) { return; }

            final int duration = owner.player.getDuration();
            // An unknown or zero duration shows an empty bar instead of dividing by zero.
            if (duration > 0) {
                owner.progress = (float) owner.player.getPosition()
                        / (float) duration;
            } else {
                owner.progress = 0.0f;
            }

            owner.postInvalidate();
        }
    }

    /**
     * Switches the View back to its initial state when the player
     * resets.
     */
    final class ResetListenerImpl extends ResetEventListener {
        final LinearProgressView owner;

        ResetListenerImpl(final LinearProgressView owner) {
            super();
            this.owner = owner;
        }

        @Override
        public final void onEvent(final PlayerEvent e) {
            // Resets only while attached, matching the progress listener's guard.
            if (owner.player == null) { return; }
            owner.progress = 0.0f;
            owner.postInvalidate();
        }
    }
}
