/*
 * Recycler view for the video theater that notifies touchListener with onScrollIdle at the start
 * of every touch gesture. Interception itself is left entirely to StartPageRecyclerView.
 */
package com.opera.android.startpage.video.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.opera.android.startpage.layout.feed_specific.StartPageRecyclerView;

import unnamed.ScrollIdleListener;

public class VideoTheaterRecyclerView extends StartPageRecyclerView {

	public VideoTheaterRecyclerView(Context context) {
		super(context);
	}

	public VideoTheaterRecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public VideoTheaterRecyclerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ScrollIdleListener touchListener;

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// The notice is sent only on ACTION_DOWN, before the superclass decides whether to
		// intercept, and it does not change that decision.
		if (event.getAction() == MotionEvent.ACTION_DOWN && touchListener != null) {
			touchListener.onScrollIdle();
		}
		return super.onInterceptTouchEvent(event);
	}
}
