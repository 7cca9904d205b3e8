/*
 * Lays out the startup screen from the top down: an optional header, a content view and an
 * optional bottom container. onMeasure sizes the header from 30% of the height and derives
 * logoMargin from it. The bottom container and the content get what is left. onLayout depends on
 * that logoMargin and those measured sizes. It pins the bottom container to the bottom, centers
 * the header horizontally, and places the content in between. The header shows only in tablet
 * layout and the side container only in small-tablet layout, and this is checked again on every
 * configuration change.
 */
package com.opera.android.startup.view;

import android.content.Context;

import com.opera.android.R;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import unnamed.ScreenUtil;
import unnamed.ViewAnimations;

public class StartupLayout extends ViewGroup {

	private View headerView;
	private int logoMargin;
	private View contentView;
	/**
	 * Set by onMeasure when the content's layout height is MATCH_PARENT; onLayout then places the
	 * content right below the header instead of centering it.
	 */
	private boolean contentWrapsHeight;
	private View sideView;
	private View bottomView;

	/**
	 * Space from the startup_layout_spacing dimension, used in place of the header or bottom
	 * container when they are absent or gone.
	 */
	private int spacing;

	public StartupLayout(Context context) {
		super(context);
	}

	public StartupLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private void updateVisibility() {
		if (headerView != null) {
			headerView.setVisibility(
					ViewAnimations.isTabletLayout(getResources()) ? VISIBLE : GONE);
		}

		if (sideView != null) {
			sideView.setVisibility(
					ViewAnimations.isSmallTabletLayout(getResources()) ? VISIBLE : GONE);
		}
	}

	@Override
	protected void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		updateVisibility();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		headerView = findViewById(R.id.title);
		contentView = findViewById(R.id.content);
		sideView = findViewById(R.id.side_container);
		bottomView = findViewById(R.id.bottom_container);

		spacing = getResources().getDimensionPixelSize(R.dimen.startup_layout_spacing);

		updateVisibility();
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int height = getHeight();
		int yPos = 0;
		int bottom = height;
		int top = 0;
		if (bottomView != null && bottomView.getVisibility() != GONE) {
			int bottomHeight = bottomView.getMeasuredHeight();
			bottomView.layout(0, height - bottomHeight, getWidth(), height);
			bottom = height - bottomHeight;
		} else {
			// Without a bottom container, the content area ends half a spacing above the bottom.
			bottom = height - spacing / 2;
		}
		if (headerView != null && headerView.getVisibility() != GONE) {
			int headerWidth = headerView.getMeasuredWidth();
			int headerHeight = headerView.getMeasuredHeight();
			int xPos = (getWidth() - headerWidth) / 2;
			headerView.layout(xPos, logoMargin, xPos + headerWidth, logoMargin + headerHeight);
			yPos += headerHeight + (2 * logoMargin);
			top = logoMargin;
		} else {
			yPos += spacing / 2;
		}
		if (contentView != null) {
			if (!contentWrapsHeight) {
				int contentViewHeight = contentView.getMeasuredHeight();
				// Centers the content between top and bottom: with height 1000, bottom at 900,
				// header 136 tall and logoMargin 81, yPos is 298. For content 400 tall, available
				// is 283, so the content's top lands at 217 + 141 = 358.
				int available = bottom - yPos + top - contentViewHeight;
				yPos -= top;
				yPos += available / 2;
			}
			contentView.layout(0, yPos, getWidth(), yPos + contentView.getMeasuredHeight());
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int availableHeight = MeasureSpec.getSize(heightMeasureSpec);
		if (headerView != null && headerView.getVisibility() != GONE) {
			int headerAvailableHeight = (int) (availableHeight * 0.3f);
			// Example: 1000 px of height gives 300 for the header, 300 / 2.2 ≈ 136, and the
			// smaller of that and 56 dp is used; logoMargin then becomes 81.
			int headerSize = (int) Math.min(headerAvailableHeight / 2.2f, ScreenUtil.dpToPx(56));
			logoMargin = (int) (headerSize * 0.6f);
			measureChild(headerView, widthMeasureSpec,
					MeasureSpec.makeMeasureSpec(headerSize, MeasureSpec.AT_MOST));
			// The header uses its size plus a margin above and below it; without a header only
			// half a spacing is reserved.
			availableHeight -= headerSize + 2 * logoMargin;
		} else {
			availableHeight -= spacing / 2;
		}
		if (bottomView != null && bottomView.getVisibility() != GONE) {
			measureChild(
					bottomView, widthMeasureSpec,
					MeasureSpec.makeMeasureSpec(availableHeight, MeasureSpec.AT_MOST));
			// Measured before the content, so the content gets only the height that the bottom
			// container leaves.
			availableHeight -= bottomView.getMeasuredHeight();
		} else {
			availableHeight -= spacing;
		}

		if (contentView != null) {
			LayoutParams layoutParams = contentView.getLayoutParams();
			contentWrapsHeight = layoutParams.height == ViewGroup.LayoutParams.MATCH_PARENT;
			measureChild(
					contentView, widthMeasureSpec,
					MeasureSpec.makeMeasureSpec(availableHeight, MeasureSpec.AT_MOST));
		}

		// Always takes the full offered width and height, whatever the children measured.
		setMeasuredDimension(
				MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
	}
}
