/*
 * Recycler view used for the start page feed. It exposes fixed spacing values and passes inset
 * changes to registered hosts. It can scroll an item fully into view below the header area, and it
 * tells fling listeners after each fling. When nested scrolling is disabled, it zeroes the private
 * scroll offset after a nested scroll stops, and it counts drawn frames when the frame counter is
 * enabled.
 */
package com.opera.android.startpage.layout.feed_specific;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;

import com.opera.android.R;
import com.opera.android.custom_views.MaxHeightRecyclerView;

import java.util.HashSet;
import java.util.Set;

import unnamed.StartPageFlingListener;
import unnamed.FpsCounter;
import unnamed.InsetsState;
import unnamed.ItemLayoutHost;
import unnamed.Reflect;
import unnamed.ScreenUtil;

public class StartPageRecyclerView extends MaxHeightRecyclerView {
	private static final int smallSpacing = (int) ScreenUtil.dpToPx(3.0F);
	private static final int largeSpacing = (int) ScreenUtil.dpToPx(8.0F);
	private FpsCounter tracer;
	/**
	 * Each listener is called from fling.
	 */
	public final Set<StartPageFlingListener> scrollListeners;
	public InsetsState layoutCallbacks;

	public StartPageRecyclerView(final Context context) {
		super(context);

		scrollListeners = new HashSet<>();

		initialize();
	}

	public StartPageRecyclerView(final Context context, final AttributeSet attrs) {
		super(context, attrs);

		scrollListeners = new HashSet<>();

		initialize();
	}

	public StartPageRecyclerView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
		super(context, attrs);

		scrollListeners = new HashSet<>();

		initialize();
	}

	private void initialize() {
		layoutCallbacks = new InsetsState();
	}

	public static int getLargeSpacing() {
		return largeSpacing;
	}

	public static int getSmallSpacing() {
		return smallSpacing;
	}

	/**
	 * Reads the RecyclerView field mScrollOffset by reflection and zeroes both of its entries; it
	 * does nothing when nested scrolling is enabled or the field cannot be read.
	 */
	private void resetScrollOffset() {
		if (!isNestedScrollingEnabled()) {
			final int[] scrollOffset = (int[]) Reflect.getField(this, "mScrollOffset");
			if (scrollOffset != null) {
				scrollOffset[1] = scrollOffset[0] = 0;
			}
		}
	}

	/**
	 * An equal rectangle returns early so hosts are not laid out again. Otherwise the rectangle
	 * itself is stored, and each host receives its left, top, right and bottom values.
	 */
	public final void setInsets(final Rect rect) {
		final InsetsState manager = this.layoutCallbacks;
		if (manager.insets.equals(rect)) {
			return;
		}
		manager.insets = rect;
		for (ItemLayoutHost item : manager.hosts) {
			item.layoutItem(manager.insets.left, manager.insets.top, manager.insets.right, manager.insets.bottom);
		}
	}

	/**
	 * Returns true when the item already lies between the header offset and the view height, or
	 * after scrolling it there; returns false when it cannot fit. Example with height 1000 and
	 * header offset 150: an item at 100..400 scrolls to offset 150 minus additionalOffset, an item
	 * at 800..1200 scrolls to 1000 - additionalOffset - 400, and an item at 100..1100 gives false.
	 */
	public final boolean ensureVisible(final int childPosition, final int itemTop, final int itemBottom,
			final LinearLayoutManager layoutManager, final int additionalOffset) {
		final int maxVisibleHeight = getHeight();
		final Resources resources = getContext().getResources();
		final int feedTitlePadding = resources.getDimensionPixelSize(R.dimen.start_page_first_content_offset);
		final int feedTitleMargin = resources.getDimensionPixelSize(R.dimen.start_page_header_offset) + feedTitlePadding;
		final int minVisibleOffset = 0 + feedTitleMargin;
		if (itemTop < minVisibleOffset || itemBottom > maxVisibleHeight) {
			if (itemTop < minVisibleOffset) {
				final int newItemTop = minVisibleOffset;
				final int newItemBottom = newItemTop + itemBottom - itemTop;
				if (newItemBottom <= maxVisibleHeight) {
					layoutManager.scrollToPositionWithOffset(childPosition, newItemTop - additionalOffset);
					return true;
				}
			} else {
				final int newItemBottom = maxVisibleHeight;
				final int newItemTop = newItemBottom + itemTop - itemBottom;
				if (newItemTop >= minVisibleOffset) {
					layoutManager.scrollToPositionWithOffset(childPosition, getHeight() - additionalOffset + itemTop - itemBottom);
					return true;
				}
			}
			return false;
		}
		return true;
	}

	@Override
	protected void dispatchDraw(final Canvas canvas) {
		// The counter is created the first time a frame is drawn while counting is enabled.
		if (FpsCounter.enabled) {
			if (tracer == null) {
				tracer = new FpsCounter(getClass().getSimpleName(), this);
			}
			tracer.recordFrame();
		}
		super.dispatchDraw(canvas);
	}

	@Override
	public boolean dispatchNestedFling(final float velocityX, final float velocityY, final boolean consumedByChild) {
		// For a vertical layout, the consumed flag sent to the parent means the list can still
		// scroll in the fling direction, where a negative velocity checks upward (-1).
		boolean isVertical = getLayoutManager().canScrollVertically();
		return super.dispatchNestedFling(velocityX, velocityY, !isVertical ? consumedByChild
						: canScrollVertically(velocityY < 0.0F ? -1 : 1));
	}

	@Override
	public boolean fling(final int velocityX, final int velocityY) {
		final boolean res = super.fling(velocityX, velocityY);
		// Listeners are told after every fling call, whether or not super.fling started one.
		for (StartPageFlingListener listener : scrollListeners) {
			listener.onScrollIdle();
		}
		return res;
	}

	@Override
	public void stopNestedScroll() {
		super.stopNestedScroll();
		resetScrollOffset();
	}

	@Override
	public void stopNestedScroll(final int type) {
		super.stopNestedScroll(type);
		resetScrollOffset();
	}
}
