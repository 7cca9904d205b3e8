/*
 * Sizes a card-style dialog and dismisses it when a press lands in its shadow. If the parent does
 * not fix the width, onMeasure uses the screen width less a side margin on each side, with each
 * margin reduced by the inset on that side. It then caps that width at a maximum from a dimension
 * resource. The touch handler passes a shadow press to the public dismissListener once and then
 * clears it, so the listener is called at most once.
 */
package com.opera.android.custom_views;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.opera.android.R;

import unnamed.ListenableDialogFragment;
import unnamed.ViewUtils;

public class OperaDialogView extends CardView {
	/**
	 * Read from a dimension resource in each constructor; this is the upper bound on the measured
	 * width whenever the parent does not set it exactly.
	 */
	private final int maxWidth;

	public OperaDialogView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		maxWidth = getResources().getDimensionPixelSize(R.dimen.opera_dialog_max_width);
	}

	public OperaDialogView(Context context, AttributeSet attrs) {
		super(context, attrs);
		maxWidth = getResources().getDimensionPixelSize(R.dimen.opera_dialog_max_width);
	}

	public OperaDialogView(Context context) {
		super(context);
		maxWidth = getResources().getDimensionPixelSize(R.dimen.opera_dialog_max_width);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int mode = MeasureSpec.getMode(widthMeasureSpec);
		int desiredW;
		if (mode == MeasureSpec.EXACTLY) {
			desiredW = MeasureSpec.getSize(widthMeasureSpec);
		} else {
			// The margin shrinks by the inset on that side and never goes below zero; for example,
			// a 16px margin with a 10px inset leaves 6px, and with a 20px inset it leaves 0.
			int leftMargin = Math.max(0,
					getResources().getDimensionPixelSize(R.dimen.opera_dialog_margin)
							- getLeftInset()
			);
			int rightMargin = Math.max(0,
					getResources().getDimensionPixelSize(R.dimen.opera_dialog_margin)
							- getRightInset()
			);
			Resources res = getResources();
			// screenWidthDp is in dp, so it is converted to pixels before the margins are
			// subtracted. Example: 360dp at density 2 gives 720px; with 6px margins on each side
			// the width is 708px, which is then capped by maxWidth.
			int screenW = ViewUtils.dpToPx(res.getConfiguration().screenWidthDp, res);
			desiredW = screenW - leftMargin - rightMargin;
			desiredW = Math.min(maxWidth, desiredW);
		}

		int desiredWSpec = MeasureSpec.makeMeasureSpec(desiredW, MeasureSpec.EXACTLY);
		super.onMeasure(desiredWSpec, heightMeasureSpec);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN && dismissListener != null) {
			int x = (int) event.getX();
			int y = (int) event.getY();
			if (isPointInShadow(x, y)) {
				dismissListener.onDismiss(dismissListener);
				dismissListener = null;
			}
		}
		// Always returns false, so the event is never consumed here, even after a dismissal.
		return false;
	}

	public ListenableDialogFragment dismissListener;
}
