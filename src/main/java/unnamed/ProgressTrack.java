/*
 * Drives the state and visibility animations of a VisibilityButton. The constructor registers one
 * 100 ms ease-out animator per state set in an AnimationQueue. updateState starts the animator of
 * the first set matching a given state and cancels the one that ran before.
 * createMotionAnimatorSet combines alpha, scale and icon-matrix animations timed by named specs,
 * while setScale applies an icon matrix at once. The show and hide listeners write animationState
 * and currentAnimator, and isOrWillBeShown reads them.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.StateSet;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.List;

public class ProgressTrack {
    /**
     * Values of animationState: none, a hide running, a show running.
     */
    static final int ANIM_STATE_NONE = 0;
    static final int ANIM_STATE_HIDING = 1;
    static final int ANIM_STATE_SHOWING = 2;

    /**
     * State sets tried by updateState; STATE_NONE is empty, so StateSet.stateSetMatches accepts it
     * for any state.
     */
    static final int[] STATE_PRESSED_ENABLED = {
            android.R.attr.state_pressed, android.R.attr.state_enabled};
    static final int[] STATE_HOVERED_FOCUSED_ENABLED = {
            android.R.attr.state_hovered, android.R.attr.state_focused,
            android.R.attr.state_enabled};
    static final int[] STATE_FOCUSED_ENABLED = {
            android.R.attr.state_focused, android.R.attr.state_enabled};
    static final int[] STATE_HOVERED_ENABLED = {
            android.R.attr.state_hovered, android.R.attr.state_enabled};
    static final int[] STATE_ENABLED = {android.R.attr.state_enabled};
    static final int[] STATE_NONE = {};

    static final TimeInterpolator interpolator = Interpolators.EASE_OUT;

    public final VisibilityButton view;
    public final DrawableHost delegate;

    /**
     * Side of the square the icon is fitted into; while it is zero, applyIconMatrix leaves the
     * matrix at identity.
     */
    int size;
    public BorderDrawable borderDrawable;
    public AnimationTimings pressedMotionSpec;
    public AnimationTimings hideMotionSpec;
    public AnimationTimings showMotionSpec;
    ShadowDrawable shapeDrawable;
    public AnimationTimings defaultMotionSpec;
    public Drawable shadowDrawable;
    Drawable drawable;
    public int animationState = 0;
    /**
     * Show or hide animator now running, or null; separate from the state animator the queue
     * tracks.
     */
    public Animator currentAnimator;
    /**
     * Shadow sizes that the state animators move the shadow to: targetMaxValue when enabled,
     * position plus size when hovered or focused, baseOffset plus extraOffset when disabled (and
     * zero when pressed, see ZeroOffsetBehavior).
     */
    float targetMaxValue;
    float position;
    float baseOffset;
    float extraOffset;
    float pressedZ;
    float focusZ;
    float hoverZ;
    public ArrayList<Animator.AnimatorListener> showListeners;
    public ArrayList<Animator.AnimatorListener> hideListeners;
    public final Rect shadowPadding = new Rect();
    public float scale = 1f;
    private final RectF sourceRect = new RectF();
    private final RectF targetRect = new RectF();
    private final AnimationQueue stateManager;
    /**
     * Shared matrix filled by applyIconMatrix; setScale hands it to the view and
     * createMotionAnimatorSet copies it as a target.
     */
    private final Matrix iconMatrix = new Matrix();
    public ViewTreeObserver.OnPreDrawListener preDrawListener;
    /**
     * Last seen view rotation, which RotationPreDrawListener compares against to spot changes.
     */
    float rotation;

    public ProgressTrack(VisibilityButton view, DrawableHost delegate) {
        this.view = view;
        this.delegate = delegate;

        stateManager = new AnimationQueue();

        // Order matters because the first match wins: pressed, then the hover and focus
        // combinations, then plain enabled, then the empty set as a catch-all. With only focused
        // and enabled set, the first two entries fail and the focused-and-enabled entry runs.
        stateManager.addAnimator(STATE_PRESSED_ENABLED, createAnimator(new ZeroOffsetBehavior(this)));
        stateManager.addAnimator(STATE_HOVERED_FOCUSED_ENABLED, createAnimator(new SumSizeProvider(this)));
        stateManager.addAnimator(STATE_FOCUSED_ENABLED, createAnimator(new SumSizeProvider(this)));
        stateManager.addAnimator(STATE_HOVERED_ENABLED, createAnimator(new SumSizeProvider(this)));
        stateManager.addAnimator(STATE_ENABLED, createAnimator(new MaxValueAdapter(this)));
        stateManager.addAnimator(STATE_NONE, createAnimator(new ExtentCalculator(this)));

        // Seeds the stored rotation so the first pre-draw check compares against the starting
        // angle.
        this.rotation = this.view.getRotation();
    }

    /**
     * Every state animator runs from 0 to 1 over 100 ms with ease-out, and its listener gets both
     * lifecycle and per-frame callbacks.
     */
    private static ValueAnimator createAnimator(AnimatedValueListener listener) {
        ValueAnimator animator = new ValueAnimator();
        animator.setInterpolator(interpolator);
        animator.setDuration(100);
        animator.addListener(listener);
        animator.addUpdateListener(listener);
        animator.setFloatValues(0f, 1f);
        return animator;
    }

    /**
     * Fits the drawable's intrinsic size, centered, into a size-by-size square, then scales by
     * scale about the square's center. Example: a 48x24 drawable with size 96 is scaled by 2 to
     * 96x48 with 24 above and below, and scale 0.5 then shrinks it to 48x24 about (48, 48).
     */
    private void applyIconMatrix(float scale, Matrix matrix) {
        matrix.reset();
        Drawable drawable = this.view.getDrawable();
        if (drawable != null
                && this.size != 0) {
            RectF sourceRect = this.sourceRect;
            RectF targetRect = this.targetRect;
            sourceRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            targetRect.set(0, 0, this.size, this.size);
            matrix.setRectToRect(sourceRect, targetRect, Matrix.ScaleToFit.CENTER);
            matrix.postScale(scale, scale, this.size / 2.0f, this.size / 2.0f);
        }
    }

    /**
     * The value passed as rotation is used as the icon scale factor for applyIconMatrix. Each of
     * the four animators takes its timing from the spec entry named "opacity", "scale" or
     * "iconScale".
     */
    public final AnimatorSet createMotionAnimatorSet(AnimationTimings timings, float visOpacity, float
            scale, float rotation) {
        List<Animator> arrayList = new ArrayList();
        ObjectAnimator ofFloat = ObjectAnimator.ofFloat(this.view, View.ALPHA, new float[]{
                visOpacity});
        timings.getTiming("opacity").apply(ofFloat);
        arrayList.add(ofFloat);
        ofFloat = ObjectAnimator.ofFloat(this.view, View.SCALE_X, new float[]{scale});
        timings.getTiming("scale").apply(ofFloat);
        arrayList.add(ofFloat);
        ofFloat = ObjectAnimator.ofFloat(this.view, View.SCALE_Y, new float[]{scale});
        timings.getTiming("scale").apply(ofFloat);
        arrayList.add(ofFloat);
        applyIconMatrix(rotation, this.iconMatrix);
        // The target matrix is a copy because iconMatrix is shared and rewritten by later calls.
        ofFloat = ObjectAnimator.ofObject(this.view, new ImageMatrixProperty
                (), new
                MatrixEvaluator(), new Matrix[]{new Matrix(this.iconMatrix)});
        timings.getTiming("iconScale").apply(ofFloat);
        arrayList.add(ofFloat);
        AnimatorSet animatorSet = new AnimatorSet();
        AnimatorUtils.playWithPlaceholder(animatorSet, arrayList);
        return animatorSet;
    }

    public boolean canUseAnimator() {
        return true;
    }

    /**
     * Ends rather than cancels the queue's running state animator, so it jumps to its final value.
     * The queue's current match stays set, so a later updateState with the same match starts
     * nothing.
     */
    public void cancelAnimations() {
        AnimationQueue animationQueue = this.stateManager;
        if (animationQueue.currentAnimator != null) {
            animationQueue.currentAnimator.end();
            animationQueue.currentAnimator = null;
        }
    }

    public final boolean isLaidOutNotEditing() {
        return ViewUtils4.isLaidOut(view) && !view.isInEditMode();
    }

    /**
     * Applies the icon matrix to the view at once, with no animation.
     */
    public final void setScale(float scale) {
        this.scale = scale;
        Matrix iconMatrix = this.iconMatrix;
        applyIconMatrix(scale, iconMatrix);
        this.view.setImageMatrix(iconMatrix);
    }

    public void getPadding(Rect rect) {
        this.shapeDrawable.getPadding(rect);
    }

    public void onPadding(Rect rect) {
    }

    /**
     * Does a linear search for the first registered set that matches stateSet; nothing happens
     * when that match is already current. Example: going from {pressed, enabled} to {enabled}
     * skips the four sets before STATE_ENABLED and starts its animator.
     */
    public void updateState(int[] stateSet) {
        AnimationQueue animationQueue = stateManager;

        ScrollAnimationState listState;
        int listSize = animationQueue.nodes.size();
        int nodeIndex = 0;
        while (true) {
            if (nodeIndex >= listSize) {
                listState = null;
                break;
            }
            listState = animationQueue.nodes.get(nodeIndex);
            if (StateSet.stateSetMatches(listState.indices, stateSet)) {
                break;
            }
            nodeIndex++;
        }

        if (listState != animationQueue.current) {
            // Uses cancel, not end, so the old animation stops at its current value instead of
            // jumping to its end.
            if (animationQueue.current != null && animationQueue.currentAnimator != null) {
                animationQueue.currentAnimator.cancel();
                animationQueue.currentAnimator = null;
            }
            animationQueue.current = listState;
            if (listState != null) {
                animationQueue.currentAnimator = listState.animator;
                animationQueue.currentAnimator.start();
            }
        }
    }

    /**
     * A hidden view counts as shown only while a show animation runs. A visible view counts as
     * shown unless a hide animation runs.
     */
    public final boolean isOrWillBeShown() {
        if (this.view.getVisibility() != View.VISIBLE) {
            return this.animationState == ANIM_STATE_SHOWING;
        } else {
            return this.animationState != ANIM_STATE_HIDING;
        }
    }
}
