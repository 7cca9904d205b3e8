/*
 * A horizontal progress bar that fills a fraction of its padded area, from the left or, in
 * right-to-left layouts, from the right. setProgress either jumps to a value or animates forward
 * to it. Each animator frame goes through setProgressInternal, which moves the fill edge and posts
 * a ProgressStateChangedEvent when the bar starts or stops being partially filled. The bar is
 * drawn only while progress is partial. A short gradient in the tint color sweeps across the fill
 * after shimmerStartTime is set. Direction changes arrive through the direction helper and rebuild
 * the gradient for the new side.
 */
package com.opera.android.custom_views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;

import com.opera.android.R;

import unnamed.DirectionHelper;
import unnamed.DirectionHost;
import unnamed.EventBus;
import unnamed.Interpolators2;
import unnamed.ScreenUtil;
import unnamed.ThemeColors2;
import unnamed.ProgressStateChangedEvent;
import unnamed.ViewDirectionUtils;

public class ProgressBar extends View implements ValueAnimator.AnimatorUpdateListener, DirectionHost {
	/**
	 * Also used as the width of the shimmer drawable on each frame.
	 */
	public static final int DEFAULT_WIDTH =
			(int) ScreenUtil.dpToPx(100);
	private static final int SHIMMER_WIDTH =
			(int) ScreenUtil.dpToPx(160);

	public ProgressBar(Context ctx) {
		this(ctx, null);
	}

	public ProgressBar(Context ctx, AttributeSet attrs) {
		this(ctx, attrs, 0);
	}

	public ProgressBar(Context ctx, AttributeSet attrs, int defStyle) {
		super(ctx, attrs, defStyle);

		animator.addUpdateListener(this);

		// Colors default to 0 when the attributes are missing, which draws nothing visible until
		// setColors is called.
		TypedArray ta = ctx.obtainStyledAttributes(attrs, R.styleable.ProgressBar, defStyle, 0);
		backgroundPaint.setColor(ta.getColor(R.styleable.ProgressBar_background, 0));
		progressPaint.setColor(ta.getColor(R.styleable.ProgressBar_progress, 0));
		ta.recycle();

		directionHelper = new DirectionHelper(ctx, this, attrs);
	}

	private boolean isPartial(float progress) {
		// Partial means above 0 and below 1; when indeterminate is set, a full bar at 1 still
		// counts as partial.
		return progress > 0f && (progress < 1f || indeterminate);
	}

	private void updateShimmer() {
		// With no tint set, no shimmer is built, and onDraw skips it while shimmer stays null.
		if (tintColor == 0)
			return;

		int[] colors = {
				ThemeColors2.withAlpha(tintColor, 0),
				ThemeColors2.withAlpha(tintColor, 191)
		};

		shimmer = new GradientDrawable(
				rtl ? GradientDrawable.Orientation.RIGHT_LEFT : GradientDrawable.Orientation.LEFT_RIGHT,
				colors
		);
	}

	private void setProgressInternal(float value) {
		if (progress == value)
			return;

		final boolean wasComplete = isPartial(progress);
		final boolean isComplete = isPartial(value);
		// ProgressStateChangedEvent is posted only when partial-ness flips. For example, 0→0.3 posts true,
		// 0.3→0.6 posts nothing, and 0.6→1 posts false unless indeterminate.
		final boolean needAnnounceStateChange = isComplete != wasComplete;

		progress = value;
		// Only the fill edge moves here; the rects rely on onLayout having set paddingRect.
		updateProgressRect();

		if (needAnnounceStateChange) {
			EventBus.post(new ProgressStateChangedEvent(isComplete));
		}
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		setProgressInternal((Float) animation.getAnimatedValue());
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// The rects are in local coordinates, so left and top are subtracted from right and
		// bottom.
		paddingRect.set(
				getPaddingLeft(),
				getPaddingTop(),
				right - left - getPaddingRight(),
				bottom - top - getPaddingBottom()
		);
		progressRect.set(paddingRect);
		backgroundRect.set(paddingRect);
		// Reapplies the current progress to the fresh rects; without this the fill would span the
		// whole padded area until the next progress change.
		updateProgressRect();
	}

	@Override
	public void onDraw(Canvas canvas) {
		boolean isAnimating = isAnimating();
		if (isAnimating) {
			// If the animation is running, we have to request a new frame later
			postInvalidateOnAnimation();
		}

		boolean progressPartial = isComplete();
		if (progressPartial) {
			canvas.drawRoundRect(backgroundRect, cornerRadius, cornerRadius, backgroundPaint);
			canvas.drawRoundRect(progressRect, cornerRadius, cornerRadius, progressPaint);

			if (shimmer != null && shimmerStartTime != 0) {
				long elapsed = System.currentTimeMillis() - shimmerStartTime;
				// The sweep lasts 400ms from shimmerStartTime; after that the start time resets to
				// 0, which stops it.
				boolean shimmmering = elapsed < 400L;

				if (shimmmering) {
					shimmer.setBounds(0, 0, DEFAULT_WIDTH, canvas.getHeight());
					canvas.save();
					canvas.clipRect(progressRect);
					int shimmerTotalWidth = SHIMMER_WIDTH + DEFAULT_WIDTH;
					float shimmerProgress = elapsed / 400f;
					// The gradient travels shimmerTotalWidth, 260dp, over the run. Example in
					// left-to-right: at 200ms x is 130dp, so the gradient starts 130dp left of the
					// fill's right edge and keeps moving right. Clipping to progressRect hides any
					// part outside the fill.
					int x = (int) (shimmerProgress * shimmerTotalWidth);
					if (rtl) {
						canvas.translate(progressRect.left + SHIMMER_WIDTH - x, 0);
					} else {
						canvas.translate(progressRect.right - shimmerTotalWidth + x, 0);
					}
					// Fades in over the first 166ms; at 83ms alpha is 0.5, giving 127.
					float alpha = Math.min(elapsed, 166L) / 166f;
					shimmer.setAlpha((int) (alpha * 255));
					shimmer.draw(canvas);
					canvas.restore();
					// Keeps frames coming for the shimmer when the progress animator is not
					// already requesting them.
					if (!isAnimating) {
						postInvalidateOnAnimation();
					}
				} else {
					shimmerStartTime = 0;
				}
			}

		}
	}

	@Override
	public void onDirectionChanged(boolean aGroup) {
		rtl = directionHelper.isRtl();
		updateShimmer();
	}

	@Override
	public DirectionHelper getDirectionHelper() {
		return directionHelper;
	}

	@Override
	public DirectionHost getParentHost() {
		return ViewDirectionUtils.findDirectionHost(this);
	}

	private boolean isAnimating() {
		return animator.isStarted() && animator.isRunning();
	}

	private void updateProgressRect() {
		// Width is truncated to whole pixels; for example, a 300px padded width at progress 0.25
		// gives 75px, so in left-to-right the right edge is left+75. The other edge stays at the
		// padding edge set in onLayout.
		int width = (int) (paddingRect.width() * progress);
		if (rtl) {
			progressRect.left = paddingRect.right - width;
		} else {
			progressRect.right = paddingRect.left + width;
		}
	}

	public final boolean isComplete() {
		return isPartial(progress);
	}

	public final void setProgress(float progress, boolean animate) {
		long duration = animate ? 250 : 0;
		// Compares against the pending target, so asking again for the value already being
		// animated to does nothing.
		float currentEnd = isAnimating() ? targetProgress : this.progress;
		if (progress != currentEnd) {
			// Compared with the value shown now, so a lower value jumps straight there even during
			// a forward animation.
			if (progress < this.progress) {
				// Going backwards is never animated
				duration = 0;
			}

			if (duration > 0) {
				Interpolator interpolator;
				// Retargeting mid-animation uses the milder decelerate curve, starting from the
				// value shown now.
				if (isAnimating()) {
					animator.cancel();
					interpolator = Interpolators2.decelerate;
				} else {
					interpolator = Interpolators2.decelerateStrong;
				}
				targetProgress = progress;
				animator.setFloatValues(this.progress, targetProgress);
				animator.setDuration(duration);
				animator.setInterpolator(interpolator);
				animator.start();
				invalidate();
			} else {
				// The immediate path cancels any running animation first, so no later animator
				// frame overwrites the value just set.
				animator.cancel();
				targetProgress = progress;
				setProgressInternal(progress);
				invalidate();
			}
		}
	}

	public final void setColors(int background, int progress, int tint) {
		progressPaint.setColor(progress);
		backgroundPaint.setColor(background);
		tintColor = tint;
		updateShimmer();

		invalidate();
	}

	private final Rect paddingRect = new Rect();
	public final RectF progressRect = new RectF();
	private final RectF backgroundRect = new RectF();
	private final Paint progressPaint = new Paint();
	private final Paint backgroundPaint = new Paint();

	private float cornerRadius;

	private int tintColor;

	// Managed state
	public float progress;
	private float targetProgress;
	private final ValueAnimator animator = new ValueAnimator();
	private Drawable shimmer;
	/**
	 * Set from outside to start a shimmer; 0 means none is running.
	 */
	public long shimmerStartTime;
	private DirectionHelper directionHelper;
	private boolean rtl;

	/**
	 * When true, a bar at 1 is still drawn and still counts as partial.
	 */
	public boolean indeterminate;
}
