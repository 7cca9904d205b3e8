/*
 * Start page recycler view that hands its padding to a padding helper. The padding is applied at
 * construction, again on attach to a window, and again on every configuration change.
 */
package com.opera.android.startpage.layout.feed_specific;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;

import unnamed.ViewPaddingHelper;

public class StartPageNarrowRecyclerView extends StartPageRecyclerView {
	private final ViewPaddingHelper narrowHelper;

	public StartPageNarrowRecyclerView(Context context) {
		super(context);
		// The helper is created after the superclass constructor, so it gets a fully built view.
		narrowHelper = new ViewPaddingHelper(this);
		narrowHelper.applyPadding();
	}

	public StartPageNarrowRecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		narrowHelper = new ViewPaddingHelper(this);
		narrowHelper.applyPadding();
	}

	public StartPageNarrowRecyclerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		narrowHelper = new ViewPaddingHelper(this);
		narrowHelper.applyPadding();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Attaching may change what the helper measures against, so padding is applied again here.
		narrowHelper.applyPadding();
	}

	@Override
	protected void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		narrowHelper.applyPadding();
	}
}
