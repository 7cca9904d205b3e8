/*
 * Draws a circular countdown: a translucent filled circle, a white arc that grows clockwise from
 * twelve o'clock, and a number in the middle. setProgress sets a target angle. onDraw moves the
 * arc toward it by elapsed time multiplied by animationSpeed in degrees per second, and
 * invalidates itself every frame until the arc catches up. setMax sets that speed so a full circle
 * takes the given number of seconds. The arc rectangle and paints are built in onSizeChanged, so
 * drawing before the first size change uses an empty rectangle.
 */
package com.my.target;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.View;

public final class CountdownProgressView extends View {

	private final Paint strokePaint = new Paint();
	private final Paint backgroundPaint = new Paint();
	private final Paint textPaint = new Paint();

	private final DisplayDimens sizes;
	private RectF arcRect = new RectF();
	private int digit;
	/**
	 * This holds the uptime of the last animation step; elapsed time is measured from it.
	 */
	private long lastUptimeMillis = 0;
	private float currentProgress = 0f;
	private float targetProgress = 0f;
	/**
	 * The speed is in degrees per second; the default of 230 sweeps a full circle in about 1.57
	 * seconds.
	 */
	private float animationSpeed = 230.0f;
	private boolean resetProgress = false;


	public CountdownProgressView(Context context) {
		super(context);

		sizes = DisplayDimens.from(context);
	}

	@Override
	protected final void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.drawOval (arcRect, backgroundPaint);

		final boolean invalidate;
		if (currentProgress != targetProgress) {
			invalidate = true;
			// For example, 16ms after the last frame at 230°/s the arc grows by 3.68°, and it
			// never goes past the target. If the target is below the current angle, Math.min snaps
			// the arc straight down to it.
			float deltaTimeInSec = (SystemClock.uptimeMillis() - lastUptimeMillis) / 1000f;
			currentProgress = Math.min(currentProgress + deltaTimeInSec * animationSpeed, targetProgress);
			lastUptimeMillis = SystemClock.uptimeMillis();
		} else {
			invalidate = false;
		}

		{
			// check for preview mode
			final float p = isInEditMode() ? 360 : currentProgress;

			// A start angle of -90 is twelve o'clock, and the sweep runs clockwise.
			canvas.drawArc(arcRect, -90, p, false, strokePaint);
		}

		textPaint.setColor(0xFFFFFFFF);
		textPaint.setTextSize(sizes.dpToPx(12));
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setAntiAlias(true);

		// Because ascent is negative, subtracting half of descent+ascent moves the baseline down
		// so the glyphs sit centered on the circle's middle.
		int offsetX = (int) arcRect.centerX();
		// Attending vertical padding and font's descent
		int offsetY = (int) ((arcRect.centerY() - ((textPaint.descent() + textPaint.ascent()) / 2)));

		canvas.drawText(String.valueOf(digit), offsetX, offsetY, textPaint);

		if (invalidate) {
			invalidate();
		}
	}

	@Override
	protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The preferred size is a 28dp circle plus padding on each axis.
		int desiredWidth = sizes.dpToPx(28) + getPaddingLeft() + getPaddingRight();
		int desiredHeight = sizes.dpToPx(28) + getPaddingTop() + getPaddingBottom();

		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);

		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);

		switch (widthMode) {
			case MeasureSpec.EXACTLY: {
				// Must be this size
				desiredWidth = widthSize;
				break;
			}
			case MeasureSpec.AT_MOST: {
				// Can't be bigger than...
				desiredWidth = Math.min(desiredWidth, widthSize);
				break;
			}
			default: {
				// Be whatever you want
				break;
			}
		}

		//Measure Height
		if (heightMode == MeasureSpec.EXACTLY || widthMode == MeasureSpec.EXACTLY) {
			//Control both axis
			desiredHeight = heightSize;
		} else if (heightMode == MeasureSpec.AT_MOST) {
			desiredHeight = Math.min(desiredHeight, heightSize);
		}

		setMeasuredDimension(desiredWidth, desiredHeight);
	}

	@Override
	protected final void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);

		final int top = getPaddingTop();
		final int bottom = getPaddingBottom();
		final int left = getPaddingLeft();
		final int right = getPaddingRight();
		// The rectangle is inset 1dp inside the padding so the 1dp stroke is not clipped at the
		// view's edges.
		arcRect = new RectF(left + sizes.dpToPx(1), top + sizes.dpToPx(1), w - right - sizes.dpToPx(1), h - bottom - sizes.dpToPx(1));

		strokePaint.setColor(0xFFFFFFFF);
		strokePaint.setAntiAlias(true);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setStrokeWidth(sizes.dpToPx(1));

		backgroundPaint.setColor(0x88000000);
		backgroundPaint.setAntiAlias(true);
		backgroundPaint.setStyle(Paint.Style.FILL);
		backgroundPaint.setStrokeWidth(sizes.dpToPx(4));
		invalidate();
	}

	@Override
	protected final void onVisibilityChanged(View changedView, int visibility) {
		super.onVisibilityChanged(changedView, visibility);
		if (visibility == View.VISIBLE) {
			// The clock restarts when the view becomes visible, so time spent hidden does not make
			// the arc jump on the next frame.
			lastUptimeMillis = SystemClock.uptimeMillis();
		}
	}

	public final void setDigit(int i) {
		digit = i;
	}

	public final void setMax(float f) {
		if (f > 0.f) {
			// For example, setMax(5) gives 72°/s, which fills the circle in 5 seconds; zero or
			// negative values keep the previous speed.
			animationSpeed = 360 / f;
		}
	}

	public final void setProgress(float progress) {
		if (resetProgress) {
			currentProgress = 0;
			resetProgress = false;
		}

		// The progress is clamped to 0..1 and then mapped to degrees; 0.5 becomes a 180° target.
		if (progress > 1.0f) {
			progress = 1.0f;
		} else if (progress < 0.0f) {
			progress = 0.0f;
		}

		if (progress != targetProgress) {
			// restart the animation clock if the arc had caught up
			if (currentProgress == targetProgress) {
				lastUptimeMillis = SystemClock.uptimeMillis();
			}

			targetProgress = Math.min(progress * 360, 360);
			invalidate();
		}
	}
}
