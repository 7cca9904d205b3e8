/*
 * Turns a downward drag past the top of contentView into pull-to-refresh progress and reports it
 * to refreshListener. Raw touches are claimed in onInterceptTouchEvent once the finger moves down
 * past the touch slop, and onTouchEvent then reports the drag distance. Nested scrolls from a
 * child are handled separately: unconsumed upward scroll builds up overscrollDistance. Scroll and
 * fling events are also passed on to this view's own nested-scrolling parent. isNestedScrolling
 * switches the raw touch path off while a nested scroll is running, so the two paths never report
 * progress together.
 */
package com.opera.android.startpage.layout.page_layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import android.support.v4.view.NestedScrollingChild;
import android.support.v4.view.NestedScrollingChildHelper;
import android.support.v4.view.NestedScrollingParent;
import android.support.v4.view.NestedScrollingParentHelper;
import unnamed.PullToRefreshListener;
import unnamed.ViewUtils4;

public class SwipeRefreshGestureHandler extends FrameLayout implements NestedScrollingChild, NestedScrollingParent {

	/**
	 * Receives setProgress while pulling and onStart or onStop when the pull ends; each of these
	 * calls is skipped when this is null.
	 */
	public PullToRefreshListener refreshListener;

	/**
	 * Pull distance in pixels that counts as a full pull; onLayout sets it to a third of this
	 * view's height.
	 */
	private float refreshThreshold;

	/**
	 * Scrollable child that gates every pull: with it null, all touches and nested scrolls are
	 * ignored, and a pull starts only when it cannot scroll further up.
	 */
	public View contentView;

	// Nested scroll
	private final NestedScrollingChildHelper nestedScrollChildHelper;
	private final NestedScrollingParentHelper scrollingParentHelper;
	/**
	 * True between onNestedScrollAccepted and onStopNestedScroll; while set, the raw touch
	 * handlers do no work.
	 */
	private boolean isNestedScrolling;

	private boolean isBeingDragged;
	/**
	 * Y at which the drag counts as started (initial touch plus slop), so progress starts from
	 * zero rather than jumping by the slop.
	 */
	private float dragStartY;

	private int activePointerId = MotionEvent.INVALID_POINTER_ID;

	/**
	 * Y of the ACTION_DOWN seen in onInterceptTouchEvent, kept to measure how far the finger has
	 * moved.
	 */
	private float initialTouchY;
	private int touchSlop;

	/**
	 * Pull distance built up from nested scrolling, in pixels; it is cleared when a nested scroll
	 * starts or ends.
	 */
	private float overscrollDistance;

	public SwipeRefreshGestureHandler(Context context) {
		this(context, null);
	}

	public SwipeRefreshGestureHandler(Context context, AttributeSet attrs) {
		super(context, attrs);

		final ViewConfiguration configuration = ViewConfiguration.get(context);
		touchSlop = configuration.getScaledTouchSlop();

		scrollingParentHelper = new NestedScrollingParentHelper(this);
		nestedScrollChildHelper = new NestedScrollingChildHelper(this);
		// Enabled so this view can act as a nested-scrolling child of its own parent while also
		// being a parent to contentView.
		setNestedScrollingEnabled(true);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		final int action = event.getActionMasked();
		boolean handled = false;
		if (contentView == null) {
			// we have no contentView to handle
			return false;
		}

		// Pulls are handled only when contentView is scrolled to its top and no nested scroll is
		// active; otherwise the event is not handled and false is returned.
		if (isEnabled() && !canChildScrollUp() && !isNestedScrolling) {
			handled = true;

			switch (action) {

				case MotionEvent.ACTION_DOWN:
					activePointerId = event.getPointerId(0);
					isBeingDragged = false;
					break;

				case MotionEvent.ACTION_MOVE: {
					final int pointerIndex = event.findPointerIndex(activePointerId);

					if (pointerIndex < 0) {
						return false;
					}

					final float y = event.getY(pointerIndex);
					// Measured from dragStartY, which onInterceptTouchEvent set, so this relies on
					// interception having run for the same gesture.
					final float dy = y - dragStartY;

					if (isBeingDragged) {
						// Moving back above the drag start stops reporting but keeps
						// isBeingDragged, so moving down again resumes the progress.
						if (dy > 0) {
							setPullProgress(dy);
						} else {
							return false;
						}
					}
					break;
				}
				case MotionEvent.ACTION_POINTER_DOWN: {
					final int index = event.getActionIndex();
					if (index >= 0) {
						// A new finger takes over as the tracked pointer.
						activePointerId = event.getPointerId(index);
					} else {
						return false;
					}
					break;
				}

				case MotionEvent.ACTION_POINTER_UP:
					onPointerUp(event);
					break;
				case MotionEvent.ACTION_UP: {
					final int pointerIndex = event.findPointerIndex(activePointerId);

					if (pointerIndex < 0) {
						return false;
					}

					// Final offset decides the result: with a threshold of 297, a 150 px offset
					// gives about 0.5 and onStop, while 300 px gives 1 and onStart.
					final float offset = event.getY(pointerIndex) - dragStartY;
					if (isBeingDragged) {
						finishPull(offset);
					}
					isBeingDragged = false;
					activePointerId = MotionEvent.INVALID_POINTER_ID;
					// Tracking is reset before returning, so the next gesture must begin with a
					// fresh ACTION_DOWN.
					return false;
				}
				case MotionEvent.ACTION_CANCEL:
					return false;
			}
		}

		return handled;
	}


	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		boolean isIntercepted = false;

		if (contentView == null) {
			// we have no contentView to handle
			return false;
		}

		final int action = event.getActionMasked();

		if (!canChildScrollUp() && !isNestedScrolling) {
			switch (action) {
				case MotionEvent.ACTION_DOWN:
					activePointerId = event.getPointerId(0);
					isBeingDragged = false;

					final float initialTouchY = getPointerY(event, activePointerId);
					// getPointerY signals a missing pointer with -1.
					if (initialTouchY == -1) {
						return false;
					}
					this.initialTouchY = initialTouchY;
					break;

				case MotionEvent.ACTION_MOVE:
					if (activePointerId == MotionEvent.INVALID_POINTER_ID) {
						return false;
					}

					final float y = getPointerY(event, activePointerId);
					if (y == -1) {
						return false;
					}
					// Example: a touch at 100 with a slop of 16 moving to 120 gives yDiff 4, so
					// dragging starts with dragStartY 116.
					final float yDiff = y - this.initialTouchY - touchSlop;

					if (yDiff > 0 && !isBeingDragged) {
						dragStartY = this.initialTouchY + touchSlop;
						isBeingDragged = true;
					}
					break;

				case MotionEvent.ACTION_POINTER_UP:
					onPointerUp(event);
					break;
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL:
					isBeingDragged = false;
					activePointerId = MotionEvent.INVALID_POINTER_ID;
					break;
			}
			// Intercepting only once dragging has begun leaves taps and upward scrolls to
			// contentView.
			isIntercepted = isBeingDragged;
		}

		return isIntercepted;
	}

	private void setPullProgress(float distance) {
		if (refreshListener != null) {
			// Ratio of distance to threshold, capped at 1: 99 px against a 297 px threshold gives
			// about 0.33.
			final float progress = Math.min(1f, distance / refreshThreshold);
			refreshListener.setProgress(progress);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);

		// Example: a height of 900 gives a threshold of 297, since the cast drops the fraction.
		refreshThreshold = (int) (getHeight() * 0.33f);
	}

	private void onPointerUp(MotionEvent event) {
		final int pointerIndex = event.getActionIndex();
		final int pointerId = event.getPointerId(pointerIndex);

		if (pointerId == activePointerId) {
			// When the tracked finger lifts, tracking moves to the pointer at index 1 if it was at
			// index 0, and otherwise to index 0.
			final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
			activePointerId = event.getPointerId(newPointerIndex);
		}
	}

	private static float getPointerY(MotionEvent event, int pointerId) {
		final int pointerIndex = event.findPointerIndex(pointerId);
		if (pointerIndex < 0) {
			return -1;
		}
		return event.getY(pointerIndex);
	}

	private boolean canChildScrollUp() {
		// True when contentView can still scroll toward its top, that is, it is not at the top
		// yet.
		return contentView.canScrollVertically(-1);
	}

	private void finishPull(float distance) {
		if (refreshListener != null) {
			float progress = Math.min(1f, distance / refreshThreshold);
			// A pull reaching the threshold starts a refresh; any shorter pull ends with onStop.
			if (progress >= 1) {
				refreshListener.onStart();
			} else {
				refreshListener.onStop();
			}
		}
	}

	@Override
	public void requestDisallowInterceptTouchEvent(boolean b) {
		// A disallow request is passed up only when contentView is null or
		// ViewUtils4.isNestedScrollingEnabled reports true for it. Otherwise the request is
		// dropped, and this view and its parents keep the ability to intercept.
		if (contentView == null || ViewUtils4.isNestedScrollingEnabled(contentView)) {
			super.requestDisallowInterceptTouchEvent(b);
		}
	}

	// NestedScrollingChild
	@Override
	public void setNestedScrollingEnabled(boolean enabled) {
		nestedScrollChildHelper.setNestedScrollingEnabled(enabled);
	}

	@Override
	public boolean isNestedScrollingEnabled() {
		return nestedScrollChildHelper.isNestedScrollingEnabled();
	}

	@Override
	public boolean startNestedScroll(int axes) {
		return nestedScrollChildHelper.startNestedScroll(axes, 0);
	}

	@Override
	public void stopNestedScroll() {
		nestedScrollChildHelper.stopNestedScroll(0);
	}

	@Override
	public boolean hasNestedScrollingParent() {
		return nestedScrollChildHelper.hasNestedScrollingParent(0);
	}

	@Override
	public boolean dispatchNestedScroll(
			int dxConsumed,
			int dyConsumed,
			int dxUnconsumed,
			int dyUnconsumed,
			int[] offsetInWindow
	) {
		return nestedScrollChildHelper.dispatchNestedScroll(
				dxConsumed,
				dyConsumed,
				dxUnconsumed,
				dyUnconsumed,
				offsetInWindow
		);
	}

	@Override
	public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
		return nestedScrollChildHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
	}

	@Override
	public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
		return nestedScrollChildHelper.dispatchNestedPreFling(velocityX, velocityY);
	}

	@Override
	public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
		return nestedScrollChildHelper.dispatchNestedFling(velocityX, velocityY, consumed);
	}

	// NestedScrollingParent

	private final int[] parentConsumed = new int[2];
	/**
	 * parentConsumed and offsetInWindow are buffers reused on every nested scroll event, so their
	 * contents are only meaningful right after the call that fills them.
	 */
	private final int[] offsetInWindow = new int[2];

	@Override
	public boolean onStartNestedScroll(View child, View target,
									   int axes) {
		// Only vertical nested scrolls are accepted, and only while contentView is set and this
		// view is enabled.
		return contentView != null
				&& isEnabled()
				&& (axes & View.SCROLL_AXIS_VERTICAL) != 0;
	}

	@Override
	public void onNestedScrollAccepted(View child, View target,
										int axes) {
		scrollingParentHelper.onNestedScrollAccepted(child, target, axes);

		// Dispatch up to the nested parent
		startNestedScroll(axes & View.SCROLL_AXIS_VERTICAL);
		// A new nested scroll begins with no pull built up, and setting isNestedScrolling stops
		// the raw touch path from competing with it.
		overscrollDistance = 0;
		isNestedScrolling = true;
	}

	@Override
	public void onStopNestedScroll(View target) {
		scrollingParentHelper.onStopNestedScroll(target);
		isNestedScrolling = false;
		// Finish the pull for nested scrolling if we ever consumed any
		// unconsumed nested scroll

		if (overscrollDistance > 0) {
			// A nested pull ends like a touch pull: reaching the threshold calls onStart, and
			// anything shorter calls onStop.
			finishPull(overscrollDistance);
			overscrollDistance = 0;
		}

		// Dispatch up our nested parent
		stopNestedScroll();
	}

	@Override
	public void onNestedScroll(final View target, final int dxConsumed,
								final int dyConsumed, final int dxUnconsumed, final int dyUnconsumed) {
		// Dispatch up to the nested parent first
		dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed,
				offsetInWindow);

		// This is a bit of a hack. Nested scrolling works from the bottom up, and as we are
		// sometimes between two nested scrolling views, we need a way to be able to know when any
		// nested scrolling parent has stopped handling events. We do that by using the
		// 'offset in window 'functionality to see if we have been moved from the event.
		// This is a decent indication of whether we should take over the event stream or not.
		final int dy = dyUnconsumed + offsetInWindow[1];
		// Negative dy means upward scroll that nothing consumed, which counts as pulling;
		// dyUnconsumed of -20 with a zero window offset adds 20 px.
		if (dy < 0) {
			overscrollDistance += Math.abs(dy);
			setPullProgress(overscrollDistance);
		}
	}

	@Override
	public void onNestedPreScroll(final View target, final int dx,
								   final int dy, final int[] consumed) {
		// Take back pending overscroll before passing the rest up
		if (dy > 0 && overscrollDistance > 0) {
			if (dy > overscrollDistance) {
				consumed[1] = dy - (int) overscrollDistance;
				overscrollDistance = 0;
			} else {
				overscrollDistance -= dy;
				consumed[1] = dy;
			}
			setPullProgress(overscrollDistance);
		}

		final int dyUnconsumed = dy - consumed[1];

		// Whatever this view did not consume is offered to this view's own nested parent, and the
		// parent's share is added to consumed.
		if (dispatchNestedPreScroll(dx - consumed[0], dyUnconsumed, parentConsumed, null)) {
			consumed[0] += parentConsumed[0];
			consumed[1] += parentConsumed[1];
		}
	}

	@Override
	public boolean onNestedFling(View target, float velocityX, float velocityY,
								  boolean consumed) {
		return dispatchNestedFling(velocityX, velocityY, consumed);
	}

	@Override
	public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
		return dispatchNestedPreFling(velocityX, velocityY);
	}

	@Override
	public int getNestedScrollAxes() {
		return scrollingParentHelper.getNestedScrollAxes();
	}
}
