/*
 * Draws a pull-to-refresh ring that follows a vertical pull, spins while a refresh runs and
 * animates away again. Scroll deltas reach consumePull, which in state 1 gathers them in slack and
 * turns that into a pull distance, a vertical ring offset and a progress fraction; progress drives
 * visibility and the partial arc drawn in onDraw. setPullState maps requests onto the transition
 * states 4 and 5, and setState runs ValueAnimators whose updates feed setPullDistance or
 * setProgress and whose end settles the mapped state. While spinning, onDraw advances rotation and
 * sweep from the frame clock and redraws every frame; callbackHolder is on EventBus only while
 * attached.
 */
package com.opera.android.custom_views;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.opera.android.R;

import unnamed.AutoReaderModeController;
import unnamed.ColorCompat;
import unnamed.EventBus;
import unnamed.PullSpinnerEventHandler;
import unnamed.PullSpinnerState;
import unnamed.ScreenUtil;
import unnamed.SpinnerDrawer;
import unnamed.SpinnerState;
import unnamed.Tab;

public class PullSpinner extends View implements Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener {
    private final SpinnerDrawer ring = new SpinnerDrawer();
    /**
     * Tracks the last drawn angle and sweep phase for the end-of-spin check in onDraw; setState
     * resets it for every state except 2.
     */
    private final PullSpinnerState arcTracker = new PullSpinnerState(this, (byte) 0);
    /**
     * Holds the Tab set through setCallback; setPullState clears it for any target other than
     * state 5, and it is registered on EventBus between attach and detach.
     */
    private final PullSpinnerEventHandler callbackHolder = new PullSpinnerEventHandler(this, (byte) 0);
    /**
     * Runs from 1 to 0 at the start of a non-FADE spin; while it runs, onDraw passes its value to
     * drawArrow.
     */
    private ValueAnimator fadeAnimator;
    /**
     * The 250 ms transition animator of states 4 and 5; its updates move the pull distance or the
     * progress.
     */
    private ValueAnimator currentAnimator;
    /**
     * 0 to 3 are settled states, 4 animates toward 0 and 5 toward 2; getMappedState gives the
     * target.
     */
    private int state;
    /**
     * One of SpinnerState.PULL, FIXED or FADE; it decides whether transitions animate pixels or
     * progress, and how alpha and the vertical layout are set.
     */
    private int displayMode;
    private boolean checkEnabled;
    /**
     * Chooses in onDraw between the spinning arc and the partial arc for the current progress.
     */
    private boolean spinning;
    private float arcEnd;
    /**
     * Sweep phase a spin starts from and which the end-of-spin check waits for again.
     */
    private float startPhase;
    /**
     * Degrees; while spinning it is kept below 360 by normalizeAngle.
     */
    private float rotation;
    /**
     * Fraction of the sweep cycle, kept in [0, 1) by the modulo in onDraw.
     */
    private float sweepPhase;
    /**
     * pullDistance / maxPull with no upper cap, so it can exceed 1; getClampedProgress caps it for
     * drawing and alpha.
     */
    private float progress;
    /**
     * Whether onDraw paints the background circles behind the arc.
     */
    private boolean drawRing;
    /**
     * Pull in pixels at which progress reaches 1 and isArmed can turn true.
     */
    private int maxPull;
    /**
     * Pixels the ring moves per pixel of pull.
     */
    private float pullRatio;
    private int pullDistance;
    private int spinnerSize;
    /**
     * Frame clock of the previous onDraw, used to advance the spin by elapsed time.
     */
    private long lastFrameTime;
    /**
     * Stroke width as a fraction of spinnerSize, passed to setGeometry in onLayout.
     */
    private float strokeRatio;
    private float arcRatio;
    private boolean fillEnabled;
    /**
     * Degrees added to every angle computed from progress, read from the layout attributes.
     */
    private float startRotation;
    /**
     * Ring top with no pull, set through updateDisplay.
     */
    private int baseOffset;
    /**
     * Offset the ring bounds already carry; updateOffset shifts by the difference to it, and
     * onLayout places the ring at it outside FIXED mode.
     */
    private int lastOffset;
    /**
     * Pixels of pull gathered by consumePull in state 1; cleared when setPullState leaves state 1.
     */
    private int slack;

    public PullSpinner(final Context context) {
        super(context);
        // Defaults are set before initAttributes so XML attributes can override them; each
        // constructor repeats the same sequence.
        strokeRatio = 0.0625f;
        arcRatio = 0.525f;
        arcEnd = 0.75f;
        startPhase = 0.5f;
        fillEnabled = true;
        spinnerSize = this.getResources().getDimensionPixelSize(R.dimen.pull_spinner_size);
        this.ring.trackColor = ColorCompat.getColor(this.getContext(), R.color.pull_refresh_bg);
        this.ring.foregroundColor = ColorCompat.getColor(this.getContext(), R.color.pull_refresh_bar);
        this.ring.size = ColorCompat.getColor(this.getContext(), R.color.pull_refresh_shadow);
        // With no attribute set this only hides the view and zeroes progress.
        this.initAttributes(context, null);
    }

    public PullSpinner(final Context context, final AttributeSet set) {
        super(context, set);
        this.strokeRatio = 0.0625f;
        this.arcRatio = 0.525f;
        this.arcEnd = 0.75f;
        this.startPhase = 0.5f;
        this.fillEnabled = true;
        this.spinnerSize = this.getResources().getDimensionPixelSize(R.dimen.pull_spinner_size);
        this.ring.trackColor = ColorCompat.getColor(this.getContext(), R.color.pull_refresh_bg);
        this.ring.foregroundColor = ColorCompat.getColor(this.getContext(), R.color.pull_refresh_bar);
        this.ring.size = ColorCompat.getColor(this.getContext(), R.color.pull_refresh_shadow);
        this.initAttributes(context, set);
    }

    public PullSpinner(final Context context, final AttributeSet set, final int defStyleAttr) {
        super(context, set, defStyleAttr);
        this.strokeRatio = 0.0625f;
        this.arcRatio = 0.525f;
        this.arcEnd = 0.75f;
        this.startPhase = 0.5f;
        this.fillEnabled = true;
        this.spinnerSize = this.getResources().getDimensionPixelSize(R.dimen.pull_spinner_size);
        this.ring.trackColor = ColorCompat.getColor(this.getContext(), R.color.pull_refresh_bg);
        this.ring.foregroundColor = ColorCompat.getColor(this.getContext(), R.color.pull_refresh_bar);
        this.ring.size = ColorCompat.getColor(this.getContext(), R.color.pull_refresh_shadow);
        this.initAttributes(context, set);
    }

    /**
     * Uses the % remainder, so the sign is kept: 370 gives 10 and -30 stays -30.
     */
    public static float normalizeAngle(final float angle) {
        return (float)(angle % 360.0);
    }

    public static int getDisplayMode(final PullSpinner spinner) {
        return spinner.displayMode;
    }

    /**
     * Styleable entries are read by index: 0 foreground, 1 stroke and 2 fill colors, 3 fill flag,
     * 4 size, 5 start rotation, 6 start phase, 7 arc end, 8 stroke ratio, 9 arc ratio; each falls
     * back to the current value.
     */
    private void initAttributes(final Context context, final AttributeSet set) {
        if (set != null) {
            final TypedArray obtainStyledAttributes = context.obtainStyledAttributes(set, R.styleable.PullSpinner);
            this.ring.strokeColor = obtainStyledAttributes.getColor(1, this.ring.strokeColor);
            this.ring.fillColor = obtainStyledAttributes.getColor(2, this.ring.fillColor);
            this.ring.foregroundColor = obtainStyledAttributes.getColor(0, this.ring.foregroundColor);
            this.spinnerSize = obtainStyledAttributes.getDimensionPixelSize(4, this.spinnerSize);
            this.startRotation = obtainStyledAttributes.getFloat(5, this.startRotation);
            this.arcEnd = obtainStyledAttributes.getFloat(7, this.arcEnd);
            this.startPhase = obtainStyledAttributes.getFloat(6, this.startPhase);
            this.fillEnabled = obtainStyledAttributes.getBoolean(3, this.fillEnabled);
            this.strokeRatio = obtainStyledAttributes.getFloat(8, this.strokeRatio);
            this.arcRatio = obtainStyledAttributes.getFloat(9, this.arcRatio);
            obtainStyledAttributes.recycle();
        }
        // The view starts hidden; setProgress makes it visible once progress rises above 0.
        this.setVisibility(View.INVISIBLE);
        // Without this a View may skip onDraw, and the ring would never be painted.
        this.setWillNotDraw(false);
        this.progress = 0.0f;
    }

    /**
     * Linear from 240 degrees at fraction 0 to 360 at 1, so 0.5 gives 300; callers add
     * startRotation.
     */
    public static float computeStartAngle(final float fraction) {
        return 240.0f + 120.0f * fraction;
    }

    // Mirrors the fraction around 0.5 and applies a cubic ease-in-out to the result.
    public static float pingPongEase(final float fraction) {
        // Traced: 0.25 gives t = 1 and 0.5; 0.5 gives t = 2 and 1; 0.75 mirrors to t = 1 and 0.5;
        // 0 and 1 give 0, so the value rises and falls once per cycle.
        final float doubled = fraction * 2.0f;
        final float t = (doubled > 1.0f ? 2.0f - doubled : doubled) * 2.0f;
        float eased;
        if (t < 1.0f) {
            eased = t * (0.5f * t * t);
        } else {
            final float shifted = t - 2.0f;
            eased = (shifted * (shifted * shifted) + 2.0f) * 0.5f;
        }
        return eased;
    }

    /**
     * EXACTLY specs pass through; AT_MOST caps the wanted size at the limit (AT_MOST 40 with 56
     * wanted gives 40) and UNSPECIFIED takes the wanted size, returned in either case as an
     * EXACTLY spec.
     */
    private static int resolveMeasureSpec(final int measureSpec, final int desiredSize) {
        final int mode = View.MeasureSpec.getMode(measureSpec);
        if (mode == View.MeasureSpec.EXACTLY) {
            return measureSpec;
        }
        return View.MeasureSpec.makeMeasureSpec(mode == View.MeasureSpec.AT_MOST ? Math.min(View.MeasureSpec.getSize(measureSpec), desiredSize) : desiredSize, View.MeasureSpec.EXACTLY);
    }

    /**
     * Moves the two ring rects by the change in target offset instead of rebuilding them, so
     * lastOffset must track what they have absorbed: base -40, pull 100, ratio 0.5 and last -40
     * give a shift of 50 and a new last of 10.
     */
    private void updateOffset() {
        final int delta = this.baseOffset + (int)(this.pullDistance * this.pullRatio) - this.lastOffset;
        this.ring.bounds.offset(0.0f, (float)delta);
        this.ring.arcBounds.offset(0.0f, (float)delta);
        this.invalidate();
        this.lastOffset = this.baseOffset + (int)(this.pullDistance * this.pullRatio);
    }

    /**
     * The ring moves only when the base offset changes; alpha is 1 in PULL and FIXED and follows
     * clamped progress in any other mode.
     */
    private void updateDisplay(final int displayMode, final int offset) {
        if (offset != this.baseOffset) {
            this.baseOffset = offset;
            this.updateOffset();
        }
        this.displayMode = displayMode;
        float alpha;
        if (this.displayMode != SpinnerState.PULL && this.displayMode != SpinnerState.FIXED) {
            alpha = this.getClampedProgress();
        }
        else {
            alpha = 1.0f;
        }
        this.setAlpha(alpha);
    }

    // Animating states map to the state they settle in: 4 -> 0, 5 -> 2.
    private int getMappedState() {
        int mapped = 0;
        switch (this.state) {
            default: {
                mapped = this.state;
                break;
            }
            case 4: {
                mapped = 0;
                break;
            }
            case 5: {
                mapped = 2;
                break;
            }
        }
        return mapped;
    }

    private void setProgress(float progress) {
        float clamped = progress;
        // A hidden spinner outside FIXED mode keeps progress 0, so late pull updates cannot make
        // it visible.
        if ((this.state == 0) && (this.displayMode != SpinnerState.FIXED)) {
            clamped = 0.0f;
        }
        // Visibility and alpha change only when the value does.
        if (this.progress != clamped) {
            this.progress = clamped;
            if (this.progress <= 0.0f) {
                this.setVisibility(View.INVISIBLE);
            }
            else {
                this.setVisibility(View.VISIBLE);
                this.invalidate();
            }
            boolean fading;
            // In FADE mode the transitions toward 0 and 2 animate progress, so alpha follows it.
            if (this.displayMode == SpinnerState.FADE && (this.state == 5 || this.state == 4)) {
                fading = true;
            }
            else {
                fading = false;
            }
            if (fading) {
                this.setAlpha(this.getClampedProgress());
            }
        }
    }

    private float getClampedProgress() {
        return Math.min(1.0f, this.progress);
    }

    /**
     * The loop lets a transition with nothing to animate settle at once: in FADE mode a move to 4
     * with progress already 0 has from equal to to, so the state becomes 0 and the loop runs
     * again.
     */
    public final void setState(int newState) {
        while (true) {
            if (this.currentAnimator != null) {
                // The field is cleared before cancel() because cancel() also delivers
                // onAnimationEnd to this listener, which acts only while an animator field is set.
                final Animator currentAnimator = this.currentAnimator;
                this.currentAnimator = null;
                currentAnimator.cancel();
            }
            // Only entering state 2 keeps the end-of-spin check and its tracker.
            if (newState != 2) {
                this.checkEnabled = false;
                this.arcTracker.reset();
            }
            this.state = newState;
            switch (newState) {
                case 0: {
                    this.spinning = false;
                    break;
                }
                case 1: {
                    this.spinning = false;
                    break;
                }
                case 4:
                case 5: {
                    float from;
                    float to;
                    switch (this.state) {
                        case 4:
                            // FADE animates the progress fraction down; other modes animate the
                            // pull distance in pixels to 0.
                            if (this.displayMode == SpinnerState.FADE) {
                                from = this.getClampedProgress();
                                to = 0.0f;
                                break;
                            }
                            from = this.pullDistance;
                            to = 0.0f;
                            break;
                        case 5:
                            // The spin starts with the transition, from startPhase, so the ring
                            // already turns while it moves to full pull.
                            this.spinning = true;
                            this.sweepPhase = this.startPhase;
                            if (this.displayMode == SpinnerState.FADE) {
                                this.fadeAnimator = null;
                            }
                            else {
                                this.fadeAnimator = ValueAnimator.ofFloat(1.0f, 0.0f);
                                // Duration shrinks as the sweep phase grows: 0.5 gives 694 ms and
                                // 0 gives 1388 ms.
                                this.fadeAnimator.setDuration((long)(1388.8888336994053 * (1.0f - this.sweepPhase)));
                                this.fadeAnimator.addListener(this);
                                this.fadeAnimator.start();
                            }
                            if (this.displayMode == SpinnerState.FADE) {
                                from = this.getClampedProgress();
                                to = 1.0f;
                                break;
                            }
                            // Non-FADE modes animate the pull up to maxPull, where progress is 1.
                            from = this.pullDistance;
                            to = this.maxPull;
                            if (this.displayMode == SpinnerState.FIXED) {
                                // FIXED mode gets no animation updates, so the spin begins from
                                // the angle the partial arc was drawn at, and the frame clock is
                                // reset so the first spin frame adds no stale interval.
                                this.rotation = this.startRotation + computeStartAngle(this.progress);
                                this.lastFrameTime = AnimationUtils.currentAnimationTimeMillis();
                            }
                            break;
                        default:
                            return;
                    }
                    this.invalidate();
                    // Nothing to animate: without a fade the loop settles at the mapped state;
                    // with one the state stays 5 until the fade ends.
                    if (from == to) {
                        if (this.fadeAnimator == null) {
                            newState = this.getMappedState();
                            continue;
                        }
                        break;
                    }
                    // Both listeners are this view: updates go to onAnimationUpdate, the end to
                    // onAnimationEnd.
                    this.currentAnimator = ValueAnimator.ofFloat(from, to);
                    this.currentAnimator.setDuration(250L);
                    this.currentAnimator.addListener(this);
                    this.currentAnimator.addUpdateListener(this);
                    this.currentAnimator.start();
                    break;
                }
                default: {
                    break;
                }
            }
            return;
        }
    }

    /**
     * Progress is pull / maxPull floored at 0 but not capped, so 150 with maxPull 100 gives 1.5;
     * maxPull 0 gives 0.
     */
    private void setPullDistance(final int pullDistance) {
        this.pullDistance = pullDistance;
        this.updateOffset();
        this.setProgress(this.maxPull != 0 ? Math.max(0.0f, (float) pullDistance / this.maxPull) : 0.0f);
    }

    /** The state the spinner is in or settles in (animating states map to where they end). */
    public static int getState(final PullSpinner spinner) {
        return spinner.getMappedState();
    }

    /** Hides the spinner unless it is already hidden. */
    public final void reset() {
        release();
    }

    /** The angle at which the arc of a finished pull starts, for a pull fraction. */
    public static float arcStartAngle(final float fraction) {
        return computeStartAngle(fraction);
    }

    /** The eased sweep of the arc for a point of its cycle (0 to 1). */
    public static float interpolateSweep(final float fraction) {
        return pingPongEase(fraction);
    }

    public static float adjustAngle(final float angle) {
        return normalizeAngle(angle);
    }

    public final void setIndicatorColor(final int color) {
        setColor(color);
    }

    public final void setSpinnerColor(final int color) {
        setColor(color);
    }

    /** Places the pull area: its top and its height. */
    public final void setAnchor(final int offset, final int height) {
        setDimensions(offset, height);
    }

    public final void setBounds(final int offset, final int height) {
        setDimensions(offset, height);
    }

    public final void setLayout(final int offset, final int height) {
        setDimensions(offset, height);
    }

    /** Takes what it needs of a scroll past the top; returns the rest. */
    public final int pull(final int offset, final int base) {
        return consumeOffset(offset, base);
    }

    public final int adjustScroll(final int offset, final int base) {
        return consumeOffset(offset, base);
    }

    public final int consumeScroll(final int delta) {
        return consumePull(delta);
    }

    /** Whether a release now starts a refresh. */
    public final boolean isTriggered() {
        return isArmed();
    }

    public final boolean isReadyToRefresh() {
        return isArmed();
    }

    /** The spinner keeps spinning until the tab has loaded. */
    public final void startRefresh(final Tab tab) {
        setCallback(tab);
    }

    public final void trackLoading(final Tab tab) {
        setCallback(tab);
    }

    /**
     * A spinner that is not pulled stands still in place (FIXED) and is shown whole; a pulled one
     * follows the pull.
     */
    public final void setPullEnabled(final boolean enabled) {
        updateDisplay(enabled ? SpinnerState.PULL : SpinnerState.FIXED, this.baseOffset);
        if (!enabled) {
            // Standing still, the ring shows its full arc.
            setProgress(1.0f);
        }
    }

    public final void setActive(final boolean pullEnabled) {
        setPullEnabled(pullEnabled);
    }

    public final void setRunning(final boolean pullEnabled) {
        setPullEnabled(pullEnabled);
    }

    public final void setSpinning(final boolean pullEnabled) {
        setPullEnabled(pullEnabled);
    }

    /** Puts the spinner in a state: 0 hidden, 1 pulled, 2 spinning. */
    public final void setMode(final int state) {
        setState(state);
    }

    public final void setSize(final int state) {
        setState(state);
    }

    /**
     * Any spinner not settled in 0 gets request 3, which setPullState accepts even while spinning
     * and maps to the transition state 4.
     */
    public final void release() {
        if (this.getMappedState() != 0) {
            this.setPullState(3);
        }
    }

    public final void setColor(final int foregroundColor) {
        this.ring.foregroundColor = foregroundColor;
        this.invalidate();
    }

    /**
     * In PULL mode the ring starts one spinnerSize above offset and travels min(height - size,
     * size / 2) + size over a pull of maxPull = min((height - size) / 2, ScreenUtil.getYdpi()).
     * Height 400, size 40 and 320 from getYdpi give maxPull 180, travel 60, top offset - 40 and
     * pullRatio 1/3.
     */
    public final void setDimensions(final int offset, final int height) {
        final int mode = SpinnerState.PULL;
        this.drawRing = (mode != SpinnerState.FIXED);
        final int limit = (int)ScreenUtil.getYdpi();
        final int min = Math.min((height - this.spinnerSize) / 2, limit);
        int travel = Math.min(height - this.spinnerSize, this.spinnerSize / 2);
        int top = offset;
        if (mode == SpinnerState.PULL) {
            top = offset - this.spinnerSize;
            travel += this.spinnerSize;
        }
        if (mode == SpinnerState.FADE) {
            top += travel;
        }
        else {
            this.maxPull = min;
            this.pullRatio = travel / (float)min;
        }
        this.updateDisplay(mode, top);
    }

    public final void setCallback(final Tab item) {
        this.callbackHolder.setItem(item);
    }

    /**
     * Puts the ring in FIXED mode at offset 0 with full progress and shows it at once.
     */
    public final void show(final boolean drawRing) {
        this.updateDisplay(SpinnerState.FIXED, 0);
        this.drawRing = drawRing;
        this.setProgress(1.0f);
        this.setVisibility(View.VISIBLE);
    }

    /**
     * Works on the part of offset past base: offset 130, base 100 and slack 20 in state 1 use 20
     * and return 110; outside state 1 all 130 comes back.
     */
    public final int consumeOffset(int offset, final int base) {
        offset = this.consumePull(offset - base);
        return base + offset;
    }

    public final void requestState(int state) {
        // A spinner settled in 0 ignores requests unless AutoReaderModeController.isActive()
        // returns true.
        if (this.state != 0 || AutoReaderModeController.isActive()) {
            this.setPullState(state);
        }
    }

    public final boolean isArmed() {
        // Armed only while being pulled and at least maxPull far.
        return this.state == 1 && this.progress >= 1.0f;
    }

    public final void setPullState(int requested) {
        // Once spinning or heading there (mapped 2), only request 3 gets through; a request equal
        // to the current state is dropped.
        if ((this.getMappedState() != 2 || requested == 3) && this.state != requested) {
            switch (requested) {
                case 0:
                case 3:
                    requested = 4;
                    break;
                case 2:
                    requested = 5;
                    break;
                default:
                    break;
            }
            // Checked again after mapping, since 0 and 3 both become 4 and 2 becomes 5.
            if (this.state != requested) {
                if (requested != 5) {
                    // The tracked tab is kept only for the move into spinning.
                    this.callbackHolder.setItem((Tab) null);
                }
                if (this.state == 1) {
                    // Leaving the pulled state drops the gathered pull.
                    this.slack = 0;
                }
                this.setState(requested);
            }
        }
    }

    /**
     * Returns the part of delta not used. Outside state 1 negative deltas are used up and positive
     * ones returned whole. In state 1 a negative delta adds to slack and a positive one first
     * takes slack down: slack 50 with delta 30 leaves slack 20 and returns 0, delta 80 leaves 0
     * and returns 30, delta -10 makes slack 60.
     */
    public final int consumePull(int delta) {
        if (this.state != 1) {
            delta = Math.max(0, delta);
        }
        else {
            if (delta > 0) {
                if (this.slack > 0) {
                    final int min = Math.min(delta, this.slack);
                    this.slack -= min;
                    delta -= min;
                }
            }
            else {
                this.slack -= delta;
                delta = 0;
            }
            if (this.state == 1) {
                this.setPullDistance(this.slack);
            }
        }
        return delta;
    }

    @Override
    public void onAnimationCancel(final Animator animator) {
    }

    @Override
    public void onAnimationEnd(final Animator animator) {
        // Whichever animator ends first clears both fields and settles the mapped state, so 5
        // becomes 2; a later end finds both null and does nothing.
        if (this.currentAnimator != null || this.fadeAnimator != null) {
            this.currentAnimator = null;
            this.fadeAnimator = null;
            this.setState(this.getMappedState());
        }
    }

    @Override
    public void onAnimationRepeat(final Animator animator) {
    }

    @Override
    public void onAnimationStart(final Animator animator) {
    }

    @Override
    public void onAnimationUpdate(final ValueAnimator valueAnimator) {
        // FIXED ignores animated values; FADE values are progress fractions and others are pull
        // pixels, matching the ranges chosen in setState.
        if (this.displayMode != SpinnerState.FIXED) {
            final float value = (Float) valueAnimator.getAnimatedValue();
            if (this.displayMode == SpinnerState.FADE) {
                this.setProgress(value);
            }
            else {
                this.setPullDistance((int)value);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Edit mode is skipped so layout previews do not touch the event bus.
        if (!this.isInEditMode()) {
            EventBus.register(this.callbackHolder);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (!this.isInEditMode()) {
            EventBus.unregister(this.callbackHolder);
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(final Canvas canvas) {
        if (this.getVisibility() == View.VISIBLE) {
            final long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
            // Elapsed time since the previous drawn frame drives the spin, so its speed does not
            // depend on frame rate.
            final long elapsed = currentAnimationTimeMillis - this.lastFrameTime;
            this.lastFrameTime = currentAnimationTimeMillis;
            if (this.drawRing) {
                final SpinnerDrawer ring = this.ring;
                // ring.size holds the shadow color set in the constructors and paints the outer
                // circle.
                ring.paint.setColor(ring.size);
                final float radius = ring.diameter / 2.0f;
                canvas.drawCircle(ring.bounds.left + radius, ring.bounds.top + radius, radius, ring.paint);
                // The track circle is drawn 1 px inside the shadow; the inset is undone right
                // after so the bounds do not shrink each frame.
                ring.bounds.inset(1.0f, 1.0f);
                final float innerRadius = radius - 1.0f;
                ring.paint.setColor(ring.trackColor);
                canvas.drawCircle(ring.bounds.left + innerRadius, ring.bounds.top + innerRadius, innerRadius, ring.paint);
                ring.bounds.inset(-1.0f, -1.0f);
            }
            if (this.spinning) {
                // 0.18 turns per second (64.8 degrees) and 0.72 sweep cycles per second.
                this.rotation = normalizeAngle(this.rotation + elapsed * 0.18f * 360.0f / 1000.0f);
                this.sweepPhase = (this.sweepPhase + elapsed * 0.72f / 1000.0f) % 1.0f;
                this.ring.drawSpinner(canvas, this.rotation, this.sweepPhase);
                if (this.fadeAnimator != null && this.fadeAnimator.isRunning()) {
                    this.ring.drawArrow(canvas, this.rotation, (Float)this.fadeAnimator.getAnimatedValue());
                }
                // Ends the spin once rotation and sweep phase are back at startRotation and
                // startPhase, within 18 degrees and 0.05 or by crossing them since the stored
                // position, for whichever of the two arcTracker.mode requires.
                if (this.checkEnabled) {
                    final PullSpinnerState arcTracker = this.arcTracker;
                    final float rotation = this.rotation;
                    final float sweepPhase = this.sweepPhase;
                    boolean rotationReached;
                    if (PullSpinnerState.isNear(arcTracker.spinner.startRotation, rotation, 18.0f)) {
                        rotationReached = true;
                    }
                    else {
                        float target = arcTracker.spinner.startRotation;
                        float current;
                        // Unwrap the angle when it passed 360 since the tracked start.
                        if (rotation < arcTracker.angle) {
                            current = rotation + 360.0f;
                            target += 360.0f;
                        }
                        else {
                            current = rotation;
                        }
                        rotationReached = PullSpinnerState.crossedThreshold(arcTracker.angle, current, target);
                    }
                    final boolean phaseReached = PullSpinnerState.isNear(arcTracker.spinner.startPhase, sweepPhase, 0.05f) ? true : PullSpinnerState.crossedThreshold(arcTracker.offset, sweepPhase, arcTracker.spinner.startPhase);
                    boolean finished;
                    // On the first frame that meets every required target, dragging latches so the
                    // pass counts once and activePointer drops by one; reaching 0 resets the
                    // tracker and finishes. Otherwise the position is stored for the next crossing
                    // test.
                    if (!(!rotationReached && arcTracker.mode.hasAngle || !phaseReached && arcTracker.mode.hasSweep)) {
                        if (!arcTracker.dragging) {
                            --arcTracker.activePointer;
                            arcTracker.dragging = true;
                            finished = arcTracker.activePointer == 0;
                            if (finished) {
                                arcTracker.reset();
                            }
                        }
                        else {
                            arcTracker.setPosition(rotation, sweepPhase);
                            finished = false;
                        }
                    }
                    else {
                        arcTracker.dragging = false;
                        arcTracker.setPosition(rotation, sweepPhase);
                        finished = false;
                    }
                    if (finished) {
                        // Request 3 is the one setPullState accepts while spinning, so it starts
                        // the move to hidden.
                        this.setPullState(3);
                        this.setPullState(0);
                    }
                }
                // Keeps frames coming while spinning.
                this.invalidate();
            }
            else {
                // Not spinning: the angle follows progress, and paint alpha stays 127 up to
                // progress 0.875, then rises to 255 at 1.
                this.rotation = this.startRotation + computeStartAngle(this.progress);
                this.ring.drawFrame(canvas, this.rotation, this.getClampedProgress(), this.arcEnd, this.fillEnabled, (int)(255.0f * Math.max(0.5f, 4.0f * (this.getClampedProgress() - 0.75f))));
            }
        }
    }

    @Override
    protected void onLayout(final boolean changed, final int left, final int top, final int right, final int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        final int horizontalPadding = this.getPaddingLeft() + this.getPaddingRight();
        final int verticalPadding = this.getPaddingTop() + this.getPaddingBottom();
        final int contentWidth = this.getWidth() - horizontalPadding;
        final int contentHeight = this.getHeight() - verticalPadding;
        // Centered horizontally; FIXED centers vertically, other modes put the top at lastOffset
        // so it matches what updateOffset has applied.
        final int spinnerLeft = this.getPaddingLeft() + (contentWidth - this.spinnerSize) / 2;
        int spinnerTop;
        if (this.displayMode == SpinnerState.FIXED) {
            spinnerTop = this.getPaddingTop() + (contentHeight - this.spinnerSize) / 2;
        }
        else {
            spinnerTop = this.getPaddingTop() + this.lastOffset;
        }
        this.ring.setGeometry(spinnerLeft, spinnerTop, spinnerLeft + this.spinnerSize, spinnerTop + this.spinnerSize, this.spinnerSize, this.strokeRatio * this.spinnerSize, this.arcRatio);
    }

    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // Asks for spinnerSize plus padding in each direction.
        super.onMeasure(resolveMeasureSpec(widthMeasureSpec, this.spinnerSize + this.getPaddingLeft() + this.getPaddingRight()), resolveMeasureSpec(heightMeasureSpec, this.spinnerSize + this.getPaddingTop() + this.getPaddingBottom()));
    }
}
