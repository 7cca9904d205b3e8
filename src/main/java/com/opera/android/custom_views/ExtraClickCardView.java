/*
 * Card that passes its touches to a GestureDetector backed by CardTapListener, both while
 * intercepting, which sees touches bound for children, and in its own onTouchEvent. The bound
 * extra listener is stored in a public field and read through the static getter. onTouchEvent also
 * calls touchListener on each press when one is set.
 */
package com.opera.android.custom_views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import unnamed.CardTapListener;
import unnamed.ClickListenerBinder;

public class ExtraClickCardView extends CardView implements ClickListenerBinder {

	public OnClickListener extraClickListener;

	public static OnClickListener getExtraClickListener(
			ExtraClickCardView clickableFrame) {
		return clickableFrame.extraClickListener;
	}

	private final GestureDetector gestureDetector;
	private OnClickListener touchListener;

	public ExtraClickCardView(Context context) {
		super(context);
		gestureDetector = new GestureDetector(context, new CardTapListener(this, (byte) 0));
	}

	public ExtraClickCardView(Context context, AttributeSet attrs) {
		super(context, attrs);
		gestureDetector = new GestureDetector(context, new CardTapListener(this, (byte) 0));
	}

	public ExtraClickCardView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		gestureDetector = new GestureDetector(context, new CardTapListener(this, (byte) 0));
	}

	@Override
	public final void bindClickListener(OnClickListener listener) {
		extraClickListener = listener;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// The detector sees the event here even when a child goes on to handle it.
		gestureDetector.onTouchEvent(event);
		// must always return false,
		// otherwise touch events won't find their way to children
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		gestureDetector.onTouchEvent(event);
		// Masking the action ignores pointer-index bits, so only the first finger's down matches.
		if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN
				&& touchListener != null) {
			touchListener.onClick(this);
		}
		return super.onTouchEvent(event);
	}
}
