/*
 * List view that draws group dividers and fading edges through helpers built from its attributes,
 * after the children so they paint on top. It can count frames while frame counting is enabled and
 * can stop scrollbars from waking. It also adds a dark-theme drawable state whenever ThemeColors
 * reports a dark theme.
 */
package com.opera.android.custom_views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ListView;

import com.opera.android.R;
import unnamed.EdgeFader;
import unnamed.FpsCounter;
import unnamed.GroupDividers;
import unnamed.ThemeColors;
import unnamed.ViewAction;

public class FadingListView extends ListView implements ViewAction {

	/**
	 * Extra drawable state merged in while the dark theme is active.
	 */
	private static final int[] fadingEdgeAttrs = new int[] { R.attr.state_dark_theme };

	private GroupDividers overscrollHelper;
	private EdgeFader fadingEdgeHelper;
	private FpsCounter drawTracer;
	private boolean scrollBarsSuppressed;

	public FadingListView(Context context) {
		super(context);
		initHelpers(context, null);
	}

	public FadingListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initHelpers(context, attrs);
	}

	public FadingListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initHelpers(context, attrs);
	}

	private void initHelpers(Context context, AttributeSet attrs) {
		fadingEdgeHelper = EdgeFader.fromAttributes(this, context, attrs);
		overscrollHelper = GroupDividers.fromAttributes(this, context, attrs);
	}

	@Override
	protected boolean awakenScrollBars() {
		// While scrollBarsSuppressed is set, every awakenScrollBars overload returns false without
		// reaching the superclass.
		return scrollBarsSuppressed ? false : super.awakenScrollBars();
	}

	@Override
	protected boolean awakenScrollBars(int startDelay) {
		return scrollBarsSuppressed ? false : super.awakenScrollBars(startDelay);
	}

	@Override
	protected boolean awakenScrollBars(int startDelay, boolean invalidate) {
		return scrollBarsSuppressed ? false : super.awakenScrollBars(startDelay,
				invalidate);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		if (FpsCounter.enabled) {
			// Created lazily, so no counter exists until frame counting is enabled during a draw.
			if (drawTracer == null) {
				drawTracer = new FpsCounter(this.getClass().getSimpleName(),
						this);
			}
			drawTracer.recordFrame();
		}
		super.dispatchDraw(canvas);
		if (overscrollHelper != null) {
			overscrollHelper.drawDividers(canvas);
		}
		if (fadingEdgeHelper != null) {
			fadingEdgeHelper.draw(canvas, this,
					getTopFadingEdgeStrength(), getBottomFadingEdgeStrength());
		}
	}

	@Override
	public int getVerticalFadingEdgeLength() {
		// The helper's fade length replaces the framework value, which also feeds the edge
		// strengths passed to the helper.
		return fadingEdgeHelper == null ? super.getVerticalFadingEdgeLength()
				: fadingEdgeHelper.fadeLength;
	}

	@Override
	public final void apply2() {
		// Re-runs onCreateDrawableState so a theme switch adds or drops the dark-theme state.
		refreshDrawableState();
	}

	@Override
	public int[] onCreateDrawableState(int extraSpace) {
		// The extra slots requested must cover the merged attribute, or mergeDrawableStates would
		// have no room.
		final int[] state = super.onCreateDrawableState(extraSpace
				+ (ThemeColors.isDarkTheme() ? fadingEdgeAttrs.length : 0));
		return ThemeColors.isDarkTheme() ? mergeDrawableStates(state,
				fadingEdgeAttrs) : state;
	}

	@Override
	public void setFadingEdgeLength(int length) {
		// The length goes only to the helper, and the call is ignored when there is no helper.
		if (fadingEdgeHelper != null) {
			fadingEdgeHelper.fadeLength = length;
		}
	}
}
