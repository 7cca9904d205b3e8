/*
 * Text view that runs a bound extra listener on every performClick and, when fullTouchArea is
 * false, rejects touches that land beside the drawn text of a line.
 */
package com.opera.android.custom_views;

import android.content.Context;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.MotionEvent;

import unnamed.ClickListenerBinder;
import unnamed.ViewDirectionUtils;

public class ExtraClickTextView extends StylingTextView implements
		ClickListenerBinder {

	/**
	 * When false, only the horizontal extent of each line's text accepts touches.
	 */
	public boolean fullTouchArea = true;

	public OnClickListener extraClickListener;

	public ExtraClickTextView(Context context) {
		super(context);
	}

	public ExtraClickTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ExtraClickTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public final void bindClickListener(OnClickListener listener) {
		extraClickListener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (fullTouchArea) {
			return super.onTouchEvent(event);
		}
		final int numLines = getLineCount();
		// With no lines or no layout the touch is not handled.
		if (numLines <= 0) {
			return false;
		}
		final Layout layout = getLayout();
		if (layout == null) {
			return false;
		}
		float touchY = event.getY();
		int line;
		// A touch above the first line or below the last leaves line at -1 and goes to the default
		// handling.
		if (touchY < layout.getLineTop(0)) {
			line = -1;
		} else {
			line = -1;
			for (int i = 0; i < numLines; ++i) {
				if (touchY <= layout.getLineBottom(i)) {
					line = i;
					break;
				}
			}
		}
		if (line < 0) {
			return super.onTouchEvent(event);
		}
		float touchX = event.getX();
		// In RTL the text extent is measured from the right padding edge; otherwise it runs from
		// the left padding edge.
		if (ViewDirectionUtils.isRtlView(this)) {
			if (touchX < getRight() - getLeft() - getPaddingRight()
					- layout.getLineWidth(line)
					|| touchX > getRight() - getPaddingRight()) {
				return false;
			}
		} else if (touchX > getPaddingLeft() + layout.getLineWidth(line)
				|| touchX < getPaddingLeft()) {
			return false;
		}
		return super.onTouchEvent(event);
	}

	@Override
	public boolean performClick() {
		if (extraClickListener != null) {
			extraClickListener.onClick(this);
		}
		return super.performClick();
	}
}
