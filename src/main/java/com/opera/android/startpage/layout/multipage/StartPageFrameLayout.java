/*
 * Frame layout that posts a laid-out event on the event bus after its first layout pass.
 */
package com.opera.android.startpage.layout.multipage;

import android.content.Context;
import android.util.AttributeSet;

import com.opera.android.custom_views.LayoutDirectionFrameLayout;

import unnamed.EventBus;
import unnamed.StartPageLaidOutEvent;

public class StartPageFrameLayout extends LayoutDirectionFrameLayout {
	private boolean loaded = false;

	public StartPageFrameLayout(final Context context) {
		super(context);
	}

	public StartPageFrameLayout(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	public StartPageFrameLayout(final Context context, final AttributeSet attrs, final int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void onLayout(final boolean changed, final int left, final int top, final int right, final int bottom) {
		super.onLayout(changed, left, top, right, bottom);

		// The flag is set before posting, so only the first layout of each instance is reported
		// and later layouts never post again.
		if (!loaded) {
			loaded = true;
			EventBus.post(new StartPageLaidOutEvent());
		}
	}
}
