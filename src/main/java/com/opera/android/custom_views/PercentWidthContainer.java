/*
 * A frame layout that sizes each child declared with zero width to a fraction of its inner width,
 * using one fraction in landscape and another in portrait. The fractions come from layout
 * attributes and default to 1.0. The orientation flag is set after inflation and on each
 * configuration change. A change of orientation requests a new layout, so measureChildWithMargins
 * picks the other fraction. Children with any other width are measured as in a normal frame
 * layout.
 */
package com.opera.android.custom_views;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.opera.android.R;

public class PercentWidthContainer extends FrameLayout {
	public PercentWidthContainer(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		loadAttributes(context, attrs);
	}

	public PercentWidthContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
		loadAttributes(context, attrs);
	}

	public PercentWidthContainer(Context context) {
		super(context);
		loadAttributes(context, null);
	}

	private void loadAttributes(Context context, AttributeSet attrs) {
		// Without attributes both fractions keep their 1.0 defaults, so zero-width children take
		// the full inner width.
		if (attrs == null) return;

		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PercentWidthContainer);
		landscapePercent = ta.getFloat(R.styleable.PercentWidthContainer_landscapePercent, landscapePercent);
		portraitPercent = ta.getFloat(R.styleable.PercentWidthContainer_portraitPercent, portraitPercent);
		ta.recycle();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		updateOrientation(getResources().getConfiguration());
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		updateOrientation(newConfig);
	}

	private void updateOrientation(Configuration config) {
		boolean newLandscape = config.orientation == Configuration.ORIENTATION_LANDSCAPE;
		// Only a real orientation change requests layout; repeated configuration changes in the
		// same orientation do nothing.
		if (newLandscape != landscape) {
			landscape = newLandscape;
			requestLayout();
		}
	}

	@Override
	protected void measureChildWithMargins(
			View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec,
			int heightUsed
	) {
		LayoutParams lp = (LayoutParams) child.getLayoutParams();
		int widthSpecSize = MeasureSpec.getSize(parentWidthMeasureSpec);
		// A zero width marks a child for percentage sizing. The branch also needs a positive spec
		// size, so a zero width size, such as an UNSPECIFIED spec usually carries, falls back to
		// normal measuring.
		if (lp.width == 0 && widthSpecSize > 0) {
			int availableSpace = widthSpecSize - getPaddingLeft() - getPaddingRight();
			float percent = landscape ? landscapePercent : portraitPercent;
			// The compound multiply truncates toward zero. Example: a 1000px spec with 20px
			// padding on each side leaves 960px, so at 0.5 the child is exactly 480px wide.
			// Horizontal margins and widthUsed are not subtracted here.
			availableSpace *= percent;
			int widthSpec = MeasureSpec.makeMeasureSpec(availableSpace, MeasureSpec.EXACTLY);
			// Height is measured as FrameLayout would, with padding, vertical margins and used
			// height removed from the parent spec.
			int heightSpec = getChildMeasureSpec(
					parentHeightMeasureSpec,
					getPaddingTop() + getPaddingBottom()
							+ lp.topMargin + lp.bottomMargin
							+ heightUsed, lp.height
			);
			child.measure(widthSpec, heightSpec);
		} else {
			super.measureChildWithMargins(
					child, parentWidthMeasureSpec, widthUsed, parentHeightMeasureSpec, heightUsed
			);
		}
	}

	private float landscapePercent = 1.0f;
	private float portraitPercent = 1.0f;
	/**
	 * Starts false, so starting in landscape flips it on the first update and requests layout.
	 */
	private boolean landscape;
}
