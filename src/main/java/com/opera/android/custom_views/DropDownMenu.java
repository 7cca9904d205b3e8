/*
 * Vertical menu layout that, when its width is not fixed, picks one common width for its items so
 * the widest and narrowest visible non-separator items differ by at most maxDifference pixels.
 * onMeasure measures those items, then lowers the allowed width step by step and remeasures only
 * the items that no longer fit. A second pass measures every visible child, separators included,
 * at the chosen width and sums their heights. readAttributes sets maxDifference and adds extra top
 * and bottom padding on top of the background's own padding.
 */
package com.opera.android.custom_views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.opera.android.R;

import java.util.Arrays;

import unnamed.ScreenUtil;

public class DropDownMenu extends LayoutDirectionLinearLayout {
	/**
	 * Largest allowed gap in pixels between the widest and narrowest item width; styleable index 2
	 * overrides this default of 200.
	 */
	private int maxDifference = 200;

	public DropDownMenu(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	public DropDownMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		readAttributes(context, attrs);
	}

	public DropDownMenu(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		readAttributes(context, attrs);
	}

	private void readAttributes(Context context, AttributeSet attrs) {
		TypedArray a = context
				.obtainStyledAttributes(attrs, R.styleable.DropDownMenu);
		// Index 2 is the width gap, and indices 0 and 1 are extra top and bottom padding that
		// default to 0.
		this.maxDifference = a.getDimensionPixelSize(2, this.maxDifference);
		int paddingTop = a.getDimensionPixelSize(0, 0);
		int paddingBottom = a.getDimensionPixelSize(1, 0);
		a.recycle();

		setOrientation(VERTICAL);

		Rect padding = new Rect();
		// The Rect stays all zero when there is no background, so only the attribute paddings are
		// applied.
		if (getBackground() != null) getBackground().getPadding(padding);
		// Add the paddings set in attributes to background's padding
		setPadding(getPaddingLeft(), paddingTop + padding.top,
				getPaddingRight(), padding.bottom + paddingBottom);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		if (widthMode == MeasureSpec.EXACTLY) {
			// If size is set explicitly, let the super class handle this
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		} else {
			// With an UNSPECIFIED width the screen width is used as the cap; with AT_MOST the
			// spec's own size is used.
			final int maxRequestedWidth = MeasureSpec.getSize(
					widthMode == MeasureSpec.UNSPECIFIED
							// there is no limit for width, take a guess based
							// on screen width
							? MeasureSpec.makeMeasureSpec(
									ScreenUtil.getWidth(), MeasureSpec.AT_MOST)
							: widthMeasureSpec);

			// Lower boundary for menu's width
			final int minWidth = Math.min(getSuggestedMinimumWidth(),
					maxRequestedWidth);
			final int nChildren = getChildCount();

			// With zero or one child there is nothing to balance, so the superclass measures
			// within the cap.
			if (nChildren < 2) {
				// This case is easy, the super class will give a good view size
				super.onMeasure(
						MeasureSpec.makeMeasureSpec(maxRequestedWidth,
								MeasureSpec.AT_MOST), heightMeasureSpec);
			} else {
				// Cached width of each item; MAX_VALUE forces every item to be measured on the
				// first pass, and later passes remeasure only items wider than the current limit.
				final int[] childWidths = new int[getChildCount()]; // max width
																	// of each
																	// item
				Arrays.fill(childWidths, Integer.MAX_VALUE); // no limit on max
																// width yet

				int maxAllowedWidth = maxRequestedWidth - getPaddingLeft()
						- getPaddingRight();
				int numCycle = 0;

				int maxWidth;
				// Example with items 500 and 200 wide and a gap limit of 200: the gap of 300 gives
				// a step of 75, so the limit becomes 425 and the 500 item is remeasured within
				// 425. The loop stops when the gap and limit are met, after 10 shrink cycles, when
				// the step drops to 0 (gap under 4), or when the limit falls below minWidth, which
				// selects minWidth.
				while (true) {
					maxWidth = 0;
					int minItemWidth = Integer.MAX_VALUE;
					// Items wider than maxAllowedWidth are measured again
					// within that limit
					int widthSpec = MeasureSpec.makeMeasureSpec(maxAllowedWidth
							, MeasureSpec.AT_MOST);

					for (int i = 0; i < nChildren; ++i) {
						// Controls all children except separators
						View child = getChildAt(i);
						if (child instanceof SeparatorView
								|| child.getVisibility() == GONE)
							continue;

						int childWidth = childWidths[i];
						if (childWidth > maxAllowedWidth) {
							MarginLayoutParams lp = (MarginLayoutParams) child
									.getLayoutParams();
							// Starts as the vertical space already used by padding and margins,
							// then is turned into the child's height spec.
							int heightSpec = getPaddingTop() + getPaddingBottom()
									+ lp.topMargin + lp.bottomMargin;
							heightSpec = getChildMeasureSpec(heightMeasureSpec,
									heightSpec, lp.height);

							child.measure(widthSpec, heightSpec);
							// Items are never recorded narrower than minWidth, which keeps
							// maxWidth at or above it whenever any item is measured.
							childWidth = Math.max(child.getMeasuredWidth(),
									minWidth);

							childWidths[i] = childWidth;
						}
						minItemWidth = Math.min(childWidth, minItemWidth);
						maxWidth = Math.max(childWidth, maxWidth);
					}

					int dividerDifference = maxWidth - minItemWidth;
					if (dividerDifference <= maxDifference
							&& maxWidth <= maxAllowedWidth) {
						// width is ok
						if (maxWidth >= minWidth) {
							break;
						}
					} else {
						numCycle++;
						if (numCycle > 10) {
							// too many cycles, break
							break;
						}
						int modification = dividerDifference / 4;
						if (modification <= 0) {
							// can't tune width any better, break
							break;
						}
						maxAllowedWidth = maxWidth - modification;
						if (maxAllowedWidth >= minWidth) {
							continue;
						}
					}
					// fallback case, use the minimum width
					maxWidth = minWidth;
					break;
				}
				// Keeps a negative result from reaching makeMeasureSpec.
				if (maxWidth < 0) {
					maxWidth = 0;
				}

				int heightSize = getPaddingTop() + getPaddingBottom();
				// Every visible child, separators included, is remeasured at exactly the chosen
				// width so all rows line up.
				widthMeasureSpec = MeasureSpec.makeMeasureSpec(maxWidth,
						MeasureSpec.EXACTLY);
				for (int i = 0; i < getChildCount(); ++i) {
					final View child = getChildAt(i);
					if (child.getVisibility() == GONE)
						continue;
					final MarginLayoutParams lp = (MarginLayoutParams) child
							.getLayoutParams();

					int heightSpec = getPaddingTop() + getPaddingBottom()
							+ lp.topMargin + lp.bottomMargin;
					heightSpec = getChildMeasureSpec(heightMeasureSpec,
							heightSpec, lp.height);
					child.measure(widthMeasureSpec, heightSpec);

					heightSize += child.getMeasuredHeight() + lp.topMargin
							+ lp.bottomMargin;
				}

				// maxWidth excludes horizontal padding, so the padding is added back here.
				setMeasuredDimension(getPaddingLeft() + getPaddingRight()
						+ maxWidth, heightSize);
			}
		}
	}
}
