/*
 * Overlay view that runs a refresh indicator through a queue of phases: it moves an icon from its
 * start point to an end point, spins a progress ring there, then either flies into the dock point
 * and pulses the target view or shrinks and fades in place. onDock pops the finished phase and
 * builds a ValueAnimator for the next one; onDraw reads that animator's named values each frame
 * and calls onDock when it stops. When no animator is left, finish unregisters the view, clears
 * its weak callbacks, posts its removal from the parent and notifies the dock listener.
 */
package unnamed;

import android.animation.FloatEvaluator;
import android.animation.Keyframe;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import com.opera.android.custom_views.PullSpinner;

import java.util.LinkedList;

public final class RefreshSpinnerView extends View implements UiChangeListener {
    /**
     * Current phase animator; onDraw reads its values by name: alpha, scale, x and y, plus angle,
     * progress and shadow_scale while spinning.
     */
    ValueAnimator animator;
    public WeakSpinnerCallbacks callbacks;
    private final UiChangeRegistry host;
    private final Finishable dockListener;
    final ViewGroup parent;
    /**
     * Copied in the constructor and overwritten by onDraw with the animated position, so later
     * phases start from where the icon was last drawn.
     */
    private final PointF start;
    private final PointF end;
    private final PointF dock;
    private final RectF bounds;
    final View target;
    private final Drawable icon;
    private final Drawable shadow;
    private final float radius;
    private final int color;
    private final Paint paint;
    private int alpha;
    private float scale;
    private SpinnerDrawer spinner;
    private float shadowOffset;
    /**
     * Phase queue whose head is the phase being animated; WeakSpinnerCallbacks may remove Spinning
     * or replace Docking before they are reached.
     */
    final LinkedList<DockPhase> states;

    public RefreshSpinnerView(ViewGroup parent, Drawable drawable, PointF start, PointF end, PointF dock, View target, float radius, int color, UiChangeRegistry host, Finishable dockListener) {
        super(parent.getContext());
        this.callbacks = new WeakSpinnerCallbacks(this);
        this.host = host;
        this.dockListener = dockListener;
        this.parent = parent;
        this.states = new LinkedList();
        this.states.addLast(DockPhase.Initial);
        this.states.addLast(DockPhase.Moving);
        this.states.addLast(DockPhase.Spinning);
        this.states.addLast(DockPhase.Docking);
        this.states.addLast(DockPhase.Gone);
        int shadowColor = ColorCompat.getColor(getContext(), R.color.shadow_key);
        float blurRadius = getResources().getDimension(R.dimen.spinner_shadow_radius);
        this.shadow = BitmapUtils.createBlurredCircleDrawable(getResources(), shadowColor, radius, blurRadius);
        shadowOffset = getResources().getDimension(R.dimen.spinner_shadow_offset);
        this.icon = drawable.mutate();
        // Taken from the passed drawable and used to centre the icon and to size its fade layer.
        this.bounds = new RectF(drawable.getBounds());
        this.start = new PointF(start.x, start.y);
        this.end = new PointF(end.x, end.y);
        this.dock = new PointF(dock.x, dock.y);
        this.target = target;
        this.radius = radius;
        this.color = color;
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        // Pops Initial and starts the Moving phase at once; the view then joins the host's
        // listeners, and finish removes it again.
        onDock();
        this.host.addListener(this);
    }

    /**
     * Called from onDock when no animator remains and from onCancel; the removal runs later on the
     * view's message queue rather than inline.
     */
    private void finish() {
        this.host.removeListener(this);
        this.callbacks.spinnerRef.clear();
        post(new RemoveSelfRunnable(this));
        if (this.dockListener != null) {
            this.dockListener.onComplete();
        }
    }

    @Override
    public final void onCancel() {
        if (this.animator != null) {
            this.animator.cancel();
            this.animator = null;
        }
        finish();
    }

    final void onDock() {
        ValueAnimator valueAnimator;
        // Leaving Spinning drops the ring drawer so onDraw stops painting it; the new head of the
        // queue selects the next animator.
        DockPhase firstState = states.removeFirst();
        DockPhase currentState;
        if (firstState == DockPhase.Spinning) {
            this.spinner = null;
        }
        currentState = states.getFirst();
        switch (currentState) {
            case Initial:
                throw new IllegalStateException("should never happen");
            case Moving:
                PointF currentPoint = start;
                PointF end_p = end;
                FloatEvaluator floatEvaluator = ViewAnimUtils.createFloatEvaluator(Interpolators2.bezierMid);
                // Over 1000 ms with a linear master interpolator, keyframe fractions equal time:
                // scale swells from 1 to 1.5 by 250 ms and is back to 1 by 600 ms.
                PropertyValuesHolder scale = PropertyValuesHolder.ofKeyframe("scale",
                        Keyframe.ofFloat(0.0f, 1.0f),
                        Keyframe.ofFloat(0.25f, 1.5f),
                        Keyframe.ofFloat(0.6f, 1.0f));
                scale.setEvaluator(floatEvaluator);
                // Constant full alpha, because onDraw reads an alpha value in every phase.
                PropertyValuesHolder alpha = PropertyValuesHolder.ofInt("alpha", 255, 255);

                floatEvaluator = ViewAnimUtils.createFloatEvaluator(Interpolators2.bezierLow);
                // x and y hold at start until 600 ms and travel to end over the last 400 ms, each
                // shaped by its own Bezier evaluator.
                PropertyValuesHolder x = PropertyValuesHolder.ofKeyframe("x",
                        Keyframe.ofFloat(0.0f, currentPoint.x),
                        Keyframe.ofFloat(0.6f, currentPoint.x),
                        Keyframe.ofFloat(1.0f, end_p.x));
                x.setEvaluator(floatEvaluator);

                floatEvaluator = ViewAnimUtils.createFloatEvaluator(Interpolators2.bezierHigh);
                PropertyValuesHolder y = PropertyValuesHolder.ofKeyframe("y",
                        Keyframe.ofFloat(0.0f, currentPoint.y),
                        Keyframe.ofFloat(0.6f, currentPoint.y),
                        Keyframe.ofFloat(1.0f, end_p.y));
                y.setEvaluator(floatEvaluator);

                valueAnimator = ValueAnimator.ofPropertyValuesHolder(alpha, scale, x, y);
                valueAnimator.setDuration(1000);
                valueAnimator.setInterpolator(Interpolators2.linear);

                break;
            case Spinning:
                // Position stays at the last drawn point; over 2000 ms angle runs from 0 to 129.6
                // and progress from 0 to 1.44.
                this.spinner = new SpinnerDrawer();
                float spinnerRadius = 1 * this.radius;
                float strokWidth = getResources().getDimension(R.dimen.spinner_stroke_width);
                spinner.strokeColor = this.color;
                spinner.foregroundColor = Color.WHITE;
                spinner.setGeometry(-radius, -radius, radius, radius, spinnerRadius * 2, strokWidth * 2, 1F);
                PointF position = this.start;
                // The shadow grows to cover the stroke: radius 20 and stroke 4 give 24 / 20 = 1.2.
                float shadowScale = (this.radius + strokWidth) / this.radius;
                PropertyValuesHolder alp = PropertyValuesHolder.ofInt("alpha", 255, 255);
                PropertyValuesHolder s = PropertyValuesHolder.ofFloat("scale", 1.0F, 1.0F);
                PropertyValuesHolder deltaX = PropertyValuesHolder.ofFloat("x", position.x, position.x);
                PropertyValuesHolder deltaY = PropertyValuesHolder.ofFloat("y", position.y, position.y);
                PropertyValuesHolder angle = PropertyValuesHolder.ofFloat("angle", 0.0F, 129.6F);
                PropertyValuesHolder progress = PropertyValuesHolder.ofFloat("progress", 0.0F, 1.44F);
                PropertyValuesHolder shadow_data = PropertyValuesHolder.ofFloat("shadow_scale", shadowScale, shadowScale);
                valueAnimator = ValueAnimator.ofPropertyValuesHolder(alp, s, deltaX, deltaY, angle, progress, shadow_data);
                valueAnimator.setDuration(2000);
                valueAnimator.setInterpolator(Interpolators2.linear);
                break;
            case Disappearing:
                // Shrinks and fades in place, because the start and goal are both the current
                // position.
                valueAnimator = disappearAnimator(start, start);
                break;
            case Docking:
                // Flies from the current position to the dock point while shrinking.
                valueAnimator = disappearAnimator(start, dock);
                break;
            case Gone:
                valueAnimator = null;
                // Only an arrival from Docking pulses the target, to 1.25 over 200 ms, with
                // RestoreScaleRunnable scaling it back; an arrival from Disappearing just
                // finishes.
                if (firstState == DockPhase.Docking) {
                    this.target.animate()
                            .scaleX(1.25F)
                            .scaleY(1.25F)
                            .setDuration(200)
                            .setInterpolator(Interpolators2.bezierMid)
                            .withEndAction(new RestoreScaleRunnable(this))
                            .start();
                    break;
                }
                break;
            default:
                throw new IllegalStateException("should never happen");
        }

        this.animator = valueAnimator;
        // A null animator marks the end of the queue.
        if (this.animator == null) {
            finish();
            return;
        }
        animator.start();
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (this.animator == null) {
            return;
        }
        // These values are read before a finished animator is replaced, so this frame uses the
        // phase's last position, scale and alpha; the later reads of angle, progress and
        // shadow_scale go to whichever animator is current after that.
        this.alpha = (Integer) this.animator.getAnimatedValue("alpha");
        this.scale = (Float) this.animator.getAnimatedValue("scale");
        this.start.x = (Float) this.animator.getAnimatedValue("x");
        this.start.y = (Float) this.animator.getAnimatedValue("y");
        // Keeps redrawing while running; a stopped animator advances the queue from inside the
        // draw pass.
        if (this.animator.isRunning()) {
            invalidate();
        } else {
            onDock();
        }
        if (this.alpha > 0) {
            int saveSpin = canvas.save();
            canvas.translate(this.start.x, this.start.y);
            canvas.scale(this.scale, this.scale);
            if (this.shadow != null) {
                int saveShadow = canvas.save();
                canvas.translate(0.0F, shadowOffset);
                // getAnimatedValue returns null for a name the animator lacks, so the shadow is
                // enlarged only while spinning.
                Object value = this.animator.getAnimatedValue("shadow_scale");
                if (value != null)
                    canvas.scale(((Float) value).floatValue(), ((Float) value).floatValue());
                this.shadow.setAlpha(this.alpha);
                this.shadow.draw(canvas);
                canvas.restoreToCount(saveShadow);
            }
            if (this.spinner != null) {
                float angle = ((Float) this.animator.getAnimatedValue("angle")).floatValue();
                float progress = ((Float) this.animator.getAnimatedValue("progress")).floatValue();
                // progress % 1 wraps the sweep, so 1.2 is drawn as 0.2.
                this.spinner.drawSpinner(canvas, PullSpinner.adjustAngle(angle), progress % 1.0F);
            }

            if (radius > 0) {
                this.paint.setColor(this.color);
                this.paint.setAlpha(this.alpha);
                canvas.drawCircle(0.0F, 0.0F, this.radius, this.paint);
            }

            // Moves the origin to the icon's top-left corner so the icon is centred on the circle.
            canvas.translate(-bounds.width() / 2F, -bounds.height() / 2F);
            if (this.alpha < 255)
                canvas.saveLayerAlpha(this.bounds, this.alpha, 31);
            this.icon.draw(canvas);
            // Unwinds the translate, the scale and any alpha layer in one step.
            canvas.restoreToCount(saveSpin);
        }
    }

    /**
     * Builds a 250 ms exit: scale 1 to 0, alpha 255 to 0 and position from leaveFrom to goTo, each
     * eased by bezierHigh over a linear master interpolator.
     */
    private ValueAnimator disappearAnimator(PointF leaveFrom, PointF goTo) {
        PropertyValuesHolder scale = PropertyValuesHolder.ofFloat("scale", 1.0F, 0.0F);
        scale.setEvaluator(ViewAnimUtils.createFloatEvaluator(Interpolators2.bezierHigh));
        PropertyValuesHolder alpha = PropertyValuesHolder.ofInt("alpha", 255, 0);
        alpha.setEvaluator(ViewAnimUtils.createIntEvaluator(Interpolators2.bezierHigh));
        PropertyValuesHolder x = PropertyValuesHolder.ofFloat("x", leaveFrom.x, goTo.x);
        x.setEvaluator(ViewAnimUtils.createFloatEvaluator(Interpolators2.bezierHigh));
        PropertyValuesHolder y = PropertyValuesHolder.ofFloat("y", leaveFrom.y, goTo.y);
        y.setEvaluator(ViewAnimUtils.createFloatEvaluator(Interpolators2.bezierHigh));
        ValueAnimator animator = ValueAnimator.ofPropertyValuesHolder(alpha, scale, x, y);
        animator.setDuration(250);
        animator.setInterpolator(Interpolators2.linear);
        return animator;
    }
}
