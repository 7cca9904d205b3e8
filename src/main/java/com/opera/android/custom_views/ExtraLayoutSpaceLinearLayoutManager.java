/*
 * Linear layout manager that lays out at least extraSpace pixels beyond the visible edges, and
 * more if the superclass asks for more.
 */
package com.opera.android.custom_views;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;


/**
 * LayoutManager with ability to add extra space to edges
 */
public class ExtraLayoutSpaceLinearLayoutManager extends LinearLayoutManager {
	private final int extraSpace;

	public ExtraLayoutSpaceLinearLayoutManager(Context context,
			int orientation, int extraSpace) {
		super(context, orientation, false);
		this.extraSpace = extraSpace;
	}

	@Override
	protected int getExtraLayoutSpace(RecyclerView.State state) {
		// Using the larger value keeps the superclass's own extra space, for example during smooth
		// scrolls.
		return Math.max(super.getExtraLayoutSpace(state), extraSpace);
	}
}
