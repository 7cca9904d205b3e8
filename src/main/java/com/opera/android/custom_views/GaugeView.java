package com.opera.android.custom_views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.Choreographer;
import android.view.View;

import com.opera.android.R;

import unnamed.ArcIndicator;
import unnamed.GaugeIndicator;
import unnamed.GaugeMode;
import unnamed.GaugePointer;
import unnamed.MathUtils;
import unnamed.PointerShape;
import unnamed.Refreshable2;
import unnamed.TickDial;
import unnamed.TrapezoidPointer;
import unnamed.TrianglePointer;
import unnamed.UiThreads;

/**
 * Half-circle gauge whose pointer eases toward its target with a damped spring, stepped once per
 * Choreographer frame.
 */
public class GaugeView extends View implements Choreographer.FrameCallback {

    private static final String TAG = GaugeView.class.getSimpleName();

    /** Offset subtracted from the pointer angle when rotating the canvas. */
    private static final float ANGLE = 90;

    /** Maximum gauge value, mapped to the half-circle angle. */
    private static final float MAX = 1000;

    /** The half-circle angle. */
    private static final float HALF = 180;

    /** Damping factor applied to the previous velocity each frame. */
    private static final float K = 0.5f;

    /** Spring factor applied to the remaining distance each frame. */
    private static final float V0 = 0.05f;

    /** Angular velocity must be under this. */
    private static final float VSTILL = 0.1f;

    /** Distance must be under this for a spring with a given target value to settle. */
    private static final float MAXDIST = 0.6f;

    /** The current angle of the gauge. */
    private float value;

    /** Notified when an animation settles at its target value. */
    public Refreshable2 listener;

    /** Definition & state of underlying gauge pointer. */
    private GaugePointer gauge;

    private final PointF center = new PointF();

    private final GaugeIndicator trackRenderer;
    private final PointerShape shape;
    private final int startColor;
    private final int endColor;
    private final int strokeWidth;
    private final int pointerRadius;
    private final int pointerColor;
    private float angularVelocity;
    private float targetAngle;
    private boolean frameScheduled;

    public GaugeView(Context context) {
        this(context, null);
    }

    public GaugeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GaugeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        int defValue = 0;
        TypedArray a =
                context.obtainStyledAttributes(attrs, R.styleable.GaugeView, defStyleAttr, defValue);

        GaugeMode mode = GaugeMode.fromIndex(a.getInt(R.styleable.GaugeView_gaugeMode, 0));
        if (mode == GaugeMode.LINES) {
            trackRenderer = new TickDial(a);
        } else {
            trackRenderer = new ArcIndicator(a);
        }
        shape = PointerShape.fromIndex(a.getInt(R.styleable.GaugeView_pointerShape, 0));
        defValue = Color.WHITE;
        startColor = a.getColor(R.styleable.GaugeView_indicatorColor, defValue);
        defValue = 0;
        strokeWidth = a.getDimensionPixelSize(R.styleable.GaugeView_padding, defValue);
        endColor = a.getColor(R.styleable.GaugeView_endIndicatorColor, startColor);
        // The pointer's hub is the indicator colour unless the layout gives the pointer its own.
        pointerColor = a.getColor(R.styleable.GaugeView_pointerColor, startColor);
        pointerRadius = a.getDimensionPixelSize(R.styleable.GaugeView_pointerRadius,
                Math.round(8 * context.getResources().getDisplayMetrics().density));
        // The value attribute uses the 0..1000 scale and is stored in degrees. The target equals
        // it, so nothing animates at start.
        value = scaleToAngle(a.getFloat(R.styleable.GaugeView_value, 0));
        targetAngle = value;
        a.recycle();
    }

    public static int getStrokeWidth(GaugeView view) {
        return view.strokeWidth;
    }

    /**
     * Posts a frame callback unless one is already pending.
     */
    private void scheduleFrame() {
        // The flag stops duplicate callbacks, which would step the spring twice per frame.
        if (!frameScheduled) {
            frameScheduled = true;
            Choreographer.getInstance().postFrameCallback(this);
        }
    }

    public static float getPointerRadius(GaugeView view) {
        return view.pointerRadius;
    }

    public static int getPointerColor(GaugeView view) {
        return view.pointerColor;
    }

    public static int getIndicatorColor(GaugeView view) {
        return view.startColor;
    }

    public static int getStartColor(GaugeView view) {
        return view.startColor;
    }

    public static int getEndColor(GaugeView view) {
        return view.endColor;
    }

    /**
     * Applies an angle to the gauge.
     *
     * @param angle The angle to apply.
     */
    private void applyValue(float angle) {
        // Clearing the flag makes any pending doFrame return at once, which cancels an animation
        // in progress.
        frameScheduled = false;
        value = angle;
        targetAngle = angle;

        if (gauge != null) {
            gauge.setProgress(angle);
        }
    }

    /**
     * Converts an arbitrary value to a scaled angle for half a circle.
     *
     * @param value An arbitrary value (0 to the max).
     * @return The ranged clamped angle.
     */
    private static float scaleToAngle(float value) {
        // Example: 250 gives 45 degrees, 1500 clamps to 180, and -5 clamps to 0.
        return (HALF * MathUtils.clamp(value, 0, MAX)) / MAX;
    }

    /**
     * @return The center point of the gauge view used to help calculate rotational angle.
     */
    public static PointF getCenter(GaugeView view) {
        return view.center;
    }

    /**
     * Moves the gauge to a target value asynchronously.
     *
     * @param to The target value [0, 1000].
     */
    public final void animateTo(float to) {
        UiThreads.init();
        targetAngle = scaleToAngle(to);
        // Before the first size change there is no pointer, so only the target is stored;
        // onSizeChanged starts the animation.
        if (gauge != null) scheduleFrame();
    }

    public final void setValue(float value) {
        UiThreads.init();
        applyValue(scaleToAngle(value));
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        if (!frameScheduled) return; // in case the frame needs to be disabled later

        float dist = targetAngle - gauge.progress;
        // Example: velocity 0 and distance 10 give 0.5; if the next distance is 9.5, that gives
        // 0.25 + 0.475 = 0.725.
        angularVelocity = K * angularVelocity + V0 * dist;

        // check if it's time to stop
        float speed = Math.abs(angularVelocity);
        // Both speed and distance must be small, so the pointer does not stop at an overshoot
        // turning point. It then lands exactly on the target.
        if (speed < VSTILL && Math.abs(dist) < MAXDIST) {
            frameScheduled = false;
            angularVelocity = 0;
            gauge.setProgress(targetAngle);
            value = targetAngle;
            if (listener != null) listener.refresh();
        } else {
            gauge.setProgress(gauge.progress + angularVelocity);
            // Posted directly because frameScheduled is still true, so scheduleFrame would do
            // nothing.
            Choreographer.getInstance().postFrameCallback(this);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The callback was removed on detach, so a pending animation jumps straight to its target
        // on reattach.
        if (frameScheduled) applyValue(targetAngle);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // frameScheduled stays set here so onAttachedToWindow can see that an animation was cut
        // off.
        Choreographer.getInstance().removeFrameCallback(this);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        trackRenderer.draw(canvas, gauge);
        // Rotate the pointer around the gauge center
        canvas.save();
        // Progress 0 rotates by -90 degrees and progress 180 by +90.
        canvas.rotate(-ANGLE + gauge.progress, gauge.view.center.x, gauge.view.center.y);
        if (gauge.strokePaint != null) {
            canvas.drawPath(gauge.path, gauge.strokePaint);
        }
        gauge.fillPaint.setColor(gauge.color);
        canvas.drawPath(gauge.path, gauge.fillPaint);
        canvas.restore();
        gauge.draw(canvas);
        canvas.restore();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int hpad = getPaddingLeft() + getPaddingRight();
        int wpad = w - hpad;
        // Example: width 300 with 10 px side paddings, height 200 and stroke 20 give wpad 280,
        // radius min(140, 180) = 140, and centre x 150.
        float radius = Math.min(wpad / 2f, h - strokeWidth);
        center.set(getPaddingLeft() + (wpad / 2f), getPaddingTop() + radius);
        trackRenderer.onSizeChanged(wpad, w, center);
        // The current progress carries over to the new pointer, so a resize does not reset an
        // animation in progress.
        float progress = (gauge != null) ? gauge.progress : value;
        gauge = shape == PointerShape.TRIANGLE ?
            new TrianglePointer(this, 0.9f * trackRenderer.getRadius()) :
            new TrapezoidPointer(this, w / 2 - hpad / 4);
        gauge.setProgress(progress);
        // Resumes an animation requested through animateTo before the pointer existed.
        if (targetAngle != value) scheduleFrame();
    }
}
