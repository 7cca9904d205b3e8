/*
 * Frame layout that passes its touches to a GestureDetector backed by FrameTapListener, both while
 * intercepting touches bound for children and in its own onTouchEvent. The bound extra listener is
 * kept in a public field and read through the static getter. Children still receive every touch
 * because interception never claims the stream.
 */
package com.opera.android.custom_views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import unnamed.ClickListenerBinder;
import unnamed.FrameTapListener;

public class ExtraClickFrameLayout extends FrameLayout implements
		ClickListenerBinder {

	public OnClickListener extraClickListener;

	public static OnClickListener getExtraClickListener(
			ExtraClickFrameLayout clickableFrame) {
		return clickableFrame.extraClickListener;
	}

	private final GestureDetector gestureDetector;

	public ExtraClickFrameLayout(Context context) {
		super(context);
		gestureDetector = new GestureDetector(context, new FrameTapListener(this, (byte) 0));
	}

	public ExtraClickFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		gestureDetector = new GestureDetector(context, new FrameTapListener(this, (byte) 0));
	}

	public ExtraClickFrameLayout(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		gestureDetector = new GestureDetector(context, new FrameTapListener(this, (byte) 0));
	}

	@Override
	public final void bindClickListener(OnClickListener listener) {
		extraClickListener = listener;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		gestureDetector.onTouchEvent(event);
		// must always return false,
		// otherwise touch events won't find their way to children
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches that reach the frame itself also go to the detector before the default handling.
		gestureDetector.onTouchEvent(event);
		return super.onTouchEvent(event);
	}
}
