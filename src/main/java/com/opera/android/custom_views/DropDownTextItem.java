/*
 * Text view that, when measured under an AT_MOST width, narrows its measured width to its widest
 * laid-out line plus compound padding, so wrapped text does not fill the whole bound. Other modes
 * keep the superclass result.
 */
package com.opera.android.custom_views;

import android.content.Context;
import android.text.Layout;
import android.util.AttributeSet;

/**
 * Drop-down item text view which shrinks its width to its widest line
 * when measured with an upper bound
 */
public class DropDownTextItem extends StylingTextView {

	public DropDownTextItem(Context context) {
		super(context);
	}

	public DropDownTextItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DropDownTextItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		final int mode = MeasureSpec.getMode(widthMeasureSpec);
		if (mode == MeasureSpec.AT_MOST) {
			final Layout layout = getLayout();
			if (layout != null) {
				final int linesCount = layout.getLineCount();
				float width = 0;
				// Example: lines measuring 120.3 and 98 pixels give ceil(120.3) = 121, plus the
				// left and right compound padding.
				for (int i = 0; i < linesCount; ++i) {
					if (layout.getLineWidth(i) > width) {
						width = layout.getLineWidth(i);
					}
				}
				setMeasuredDimension(
						(int) Math.ceil(width) + getCompoundPaddingLeft()
								+ getCompoundPaddingRight(), getMeasuredHeight());
			}
		}
	}
}
