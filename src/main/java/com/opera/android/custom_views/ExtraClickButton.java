/*
 * Button that runs a separately bound extra listener on every performClick before normal click
 * handling, so it works alongside a regular OnClickListener.
 */
package com.opera.android.custom_views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import unnamed.ClickListenerBinder;

public class ExtraClickButton extends StylingButton implements
		ClickListenerBinder {

	public View.OnClickListener clickListener;

	public ExtraClickButton(Context context) {
		super(context);
	}

	public ExtraClickButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ExtraClickButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public final void bindClickListener(View.OnClickListener listener) {
		clickListener = listener;
	}

	@Override
	public boolean performClick() {
		if (clickListener != null) {
			clickListener.onClick(this);
		}
		// The regular OnClickListener still runs through the superclass after the extra listener.
		return super.performClick();
	}
}
