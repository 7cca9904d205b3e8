/*
 * Image view that runs a separately bound extra listener on every performClick before the
 * superclass handles the click, so the regular OnClickListener still runs.
 */
package com.opera.android.custom_views;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.ClickListenerBinder;

public class ExtraClickImageView extends AsyncImageView implements
		ClickListenerBinder {

	public OnClickListener clickListener;

	public ExtraClickImageView(Context context) {
		super(context);
	}

	public ExtraClickImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ExtraClickImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public final void bindClickListener(OnClickListener listener) {
		clickListener = listener;
	}

	@Override
	public boolean performClick() {
		if (clickListener != null) {
			clickListener.onClick(this);
		}
		return super.performClick();
	}
}
