package unnamed;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A circular shape that displays the current progress
 * of a video, and otherwise a forward arrow or a cross symbol.
 */
public final class CircularProgressView2
        extends android.view.View implements PlayerAttachable {

    /**
     * The player this view is currently attached to.
     */
    Player player;

    /**
     * The duration in seconds this View is intended to be visible for.
     * Set to zero, if this view does not depict a progress, but only
     * a central icon.
     */
    public int durationSeconds;

    /**
     * The fill state of the circle, represented as percent.
     */
    final AtomicInteger progressPercent = new AtomicInteger(0);

    /**
     * Whether the view draws itself; set once the player shows.
     */
    final AtomicBoolean playing = new AtomicBoolean(false);

    /**
     * Paints for the progress fill, the background, the blurred ring
     * and the icon.
     */
    private final Paint fillPaint, highlightPaint, ringPaint, iconPaint;

    /**
     * Reused on every draw so onDraw does not allocate a rectangle.
     */
    private final RectF ringBounds;

    /**
     * Enables drawing when the player shows.
     */
    private final ShowEventListener startListener =
            new StartListenerImpl(this);

    /**
     * Updates the View's fill level.
     */
    private final ProgressEventListener progressListener =
            new ProgressListenerImpl(this);

    /**
     * Resets the view's state when the player resets.
     */
    private final ResetEventListener resetListener =
            new ResetListenerImpl(this);

    /**
     * Type of icon to draw when fill level is zero.
     */
    public int iconStyle = IndicatorStyle.CROSS;

    public CircularProgressView2(final Context context,
                                 final int durationSeconds,
                                 final int color) {
        super(context);

        final float density = getResources().getDisplayMetrics().density;

        this.durationSeconds = durationSeconds;

        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(color);

        highlightPaint = new Paint();
        // setAlpha below replaces the alpha of this opaque color, giving about 90 percent opacity.
        highlightPaint.setColor(0xFFFFFFFF); // alpha channel is fixed
        highlightPaint.setAlpha(230);
        highlightPaint.setStyle(Paint.Style.FILL);
        highlightPaint.setStrokeWidth(density);
        highlightPaint.setAntiAlias(true);

        ringPaint = new Paint();
        // Alpha 102 below makes the ring about 40 percent opaque.
        ringPaint.setColor(0xFF000000); // alpha channel is fixed
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setAlpha(102);
        ringPaint.setStrokeWidth(1.5f * density);
        ringPaint.setAntiAlias(true);
        // The blur mask filter only takes effect on a software layer, so the view drops hardware
        // acceleration.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        ringPaint.setMaskFilter(
                new BlurMaskFilter(6.0f, BlurMaskFilter.Blur.NORMAL));

        iconPaint = new Paint();
        iconPaint.setColor(0xFF666666);
        iconPaint.setStyle(Paint.Style.STROKE);
        iconPaint.setStrokeWidth(density * 2);
        iconPaint.setAntiAlias(true);

        ringBounds = new RectF();
    }

    @Override
    public final void attach(final Player player) {
        this.player = player;

        this.player.events.subscribe(
               startListener,
               progressListener,
               resetListener);
    }

    /**
     * @return Whether a player is attached and either no duration is set
     * or the progress is negative.
     */
    public final boolean isActive () {
        // True when no duration is set or the progress is negative; a positive progress means the
        // countdown is still running.
        return player != null
                && ((durationSeconds <= 0) || progressPercent.get() < 0);
    }

    @Override
    public final void detach(final Player ignored) {
        // Unsubscribes from the stored player, not the argument, so this must not be called twice
        // or before attach.
        player.events.unsubscribe(
                resetListener,
                progressListener,
                startListener);

        player = null;
    }

    @Override
    protected final void onDraw(final Canvas canvas) {
        // Nothing is drawn until the show event arrives.
        if (!playing.get()) {
            super.onDraw(canvas);
            return;
        }

        final int w = getWidth() - getPaddingLeft() - getPaddingRight();
        final int h = getHeight() - getPaddingTop() - getPaddingBottom();
        // a circle can't grow bigger than the smaller side
        final int dim = Math.min(w, h);

        // With a 90 by 60 pixel content area, dim is 60 and the radius is 30, anchored at the
        // top-left padding.
        final int rad = dim / 2;

        // draw the ring
        canvas.drawCircle(getPaddingLeft() + rad,
                          getPaddingTop() + rad, rad, ringPaint);
        canvas.drawCircle(getPaddingLeft() + rad,
                          getPaddingTop() + rad, rad, highlightPaint);

        // Both zero and negative progress show the icon instead of the arc.
        if (progressPercent.get() <= 0) {
            // display the icon
            if (iconStyle == IndicatorStyle.FORWARD) {
                // Two chevrons inside the square: the first spans a quarter to a half of dim
                // across, the second a half to three quarters.
                final int qs = dim / 4;
                final int ts = dim / 3;

                final Path path = new Path();
                path.moveTo(getPaddingLeft() + qs, getPaddingTop() + ts);
                path.lineTo(getPaddingLeft() + rad, getPaddingTop() + rad);
                path.lineTo(getPaddingLeft() + qs, getPaddingTop() + 2 * ts);
                canvas.drawPath(path, iconPaint);

                final Path path2 = new Path();
                path2.moveTo(getPaddingLeft() + rad, getPaddingTop() + ts);
                path2.lineTo(getPaddingLeft() + (qs * 3),
                             getPaddingTop() + rad);
                path2.lineTo(getPaddingLeft() + rad,
                             getPaddingTop() + 2 * ts);
                canvas.drawPath(path2, iconPaint);
            } else {
                // The cross runs from one third to two thirds of dim on both axes, e.g. 20 to 40
                // for dim 60.
                final int halfSize = dim / 3;
                canvas.drawLine(getPaddingLeft() + halfSize,
                                getPaddingTop() + halfSize,
                                getPaddingLeft() + (2 * halfSize),
                                getPaddingTop() + (2 * halfSize),
                                iconPaint);
                canvas.drawLine(getPaddingLeft() + (2 * halfSize),
                                getPaddingTop() + halfSize,
                                getPaddingLeft() + halfSize,
                                getPaddingTop() + (2 * halfSize),
                                iconPaint);
            }
        } else {
            // draw the Canvas progress
            ringBounds.set(getPaddingLeft(),
                           getPaddingTop(),
                           getWidth() - getPaddingRight(),
                           getHeight() - getPaddingBottom());
            // Starts at 12 o'clock and sweeps counter-clockwise; 25 percent gives a sweep of -90
            // degrees. This arc uses the full padded bounds, not the square circle.
            canvas.drawArc(ringBounds,
                           -90.0f,
                           - (progressPercent.get() * 360)
                                   / 100.0f, true, fillPaint);
        }

        super.onDraw(canvas);
    }

    /**
     * Enables drawing when the player shows.
     */
    final class StartListenerImpl extends ShowEventListener {
        final CircularProgressView2 owner;

        StartListenerImpl(final CircularProgressView2 owner) {
            super();
            this.owner = owner;
        }

        @Override
        public final void onEvent(final PlayerEvent e) {
            owner.playing.set(true);
        }
    }

    /**
     * Updates the progress indicator when playing a video.
     */
    final class ProgressListenerImpl extends ProgressEventListener {
        final CircularProgressView2 owner;

        ProgressListenerImpl(final CircularProgressView2 owner) {
            super();
            this.owner = owner;
        }

        @Override
        public final void onEvent(final PlayerEvent e) {
            if (owner.player == null) { return; }

            final int duration = owner.durationSeconds;
            final int videoDuration = owner.player.getDuration();
            // Without a duration no progress is shown, so the icon stays visible.
            if (duration <= 0) { owner.progressPercent.set(0); }
            else {
                // make the visible window end, when video ends
                final int targetMillis =
                        Math.min(videoDuration, duration * 1000);
                // Guards against dividing by zero when the video length is not yet known.
                if (targetMillis == 0) { return; }
                // Integer math for the remaining share: a target of 10000 ms at position 2500 ms
                // gives 75, so the fill shrinks over time.
                owner.progressPercent.set(
                        100 * (targetMillis
                                - owner.player.getPosition())
                                / targetMillis);
            }

            owner.postInvalidate();
        }
    }

    /**
     * Clears the duration and the progress when the player resets.
     */
    final class ResetListenerImpl extends ResetEventListener {
        final CircularProgressView2 owner;

        ResetListenerImpl(final CircularProgressView2 owner) {
            super();
            this.owner = owner;
        }

        @Override
        public final void onEvent(final PlayerEvent e) {
            // Clears the duration, so after a reset the view keeps showing the icon until
            // durationSeconds is set again.
            owner.durationSeconds = 0;
            owner.progressPercent.set(0);
            owner.postInvalidate();
        }
    }
}
