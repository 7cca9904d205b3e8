/*
 * Language list that can dim every row but one, and that can cap its own width. dispatchDraw draws
 * translucent rectangles above and below the row at highlightedPosition, fading them in or out
 * over 350 ms from animationStartTime. The caller sets highlightedPosition, animationStartTime and
 * isFadingIn and then invalidates the view. A finished fade-out resets highlightedPosition to -1.
 * A disabled list intercepts all touches so its rows get none.
 */
package com.opera.android.startup.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.opera.android.custom_views.FadingListView;

import unnamed.ViewAnimations;

public class LanguageListView extends FadingListView {

	/**
	 * List position to keep uncovered; -1 means no highlight is drawn.
	 */
	public int highlightedPosition = -1;
	public long animationStartTime;
	public boolean isFadingIn;
	private Paint highlightPaint = new Paint();

	public int maxWidth;

	public LanguageListView(Context context) {
		super(context);
		highlightPaint.setColor(0xFFFFFF);
	}

	public LanguageListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		highlightPaint.setColor(0xFFFFFF);
	}

	public LanguageListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		highlightPaint.setColor(0xFFFFFF);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (highlightedPosition != -1) {
			long elapsed = SystemClock.uptimeMillis() - animationStartTime;
			boolean animating = elapsed < 350;
			// Linear fade fraction before interpolation: 175 ms into the animation gives 0.5, and
			// any time past 350 ms gives 1.
			float t = animating ? (float) elapsed / 350 : 1;
			t = ViewAnimations.defaultInterpolator.getInterpolation(t);
			// Alpha runs from 0 up to 204 when fading in, and from 204 down to 0 when fading out.
			int alpha = isFadingIn ? (int) (t * 204) : (int) ((1 - t) * 204);
			highlightPaint.setAlpha(alpha);
			int firstVisibleRow = getFirstVisiblePosition();
			int lastVisibleRow = getLastVisiblePosition();
			View v = null;
			if (highlightedPosition >= firstVisibleRow && highlightedPosition <= lastVisibleRow) {
				v = getChildAt(highlightedPosition - firstVisibleRow);
			}
			// If the highlighted row is scrolled out of view, the whole list is covered; otherwise
			// only the areas above and below that row are.
			if (v == null) {
				canvas.drawRect(0, 0, getWidth(), getHeight(), highlightPaint);
			} else {
				canvas.drawRect(0, 0, getWidth(), v.getTop(), highlightPaint);
				canvas.drawRect(0, v.getBottom(), getWidth(), getHeight(), highlightPaint);
			}

			if (animating) {
				// Keeps redrawing until the animation time is up; a finished fade-in leaves the
				// cover in place.
				invalidate();
			} else if (!isFadingIn) {
				highlightedPosition = -1;
			}
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (!isEnabled()) {
			return true;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Zero means no cap; otherwise the width is forced to the smaller of the offered size and
		// maxWidth plus horizontal padding. For example, 600 offered with a cap of 400 and 16 px
		// padding on each side measures 432.
		if (maxWidth != 0) {
			int maxW = maxWidth + getPaddingLeft() + getPaddingRight();
			widthMeasureSpec = MeasureSpec.makeMeasureSpec(
					Math.min(MeasureSpec.getSize(widthMeasureSpec), maxW),
					MeasureSpec.EXACTLY);
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
