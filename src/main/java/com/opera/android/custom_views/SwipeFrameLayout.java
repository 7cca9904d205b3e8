/*
 * A frame layout that passes touch gestures to a DragCallback and takes over the gesture once
 * swipeStarted is true. A down event resets the state, marks the swipe active and calls onDrag
 * with raw screen coordinates. Moves call onFling with the offset from the down point. Up calls
 * onDragStart and cancel calls onDragEnd, and both first clear the state. Both touch entry points
 * send events through handleTouch only while a callback is set and a gesture is active, started or
 * beginning.
 */
package com.opera.android.custom_views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import unnamed.DragCallback;

/**
 * A layout that reports swipe gestures to a {@link DragCallback}.
 */
public class SwipeFrameLayout extends LayoutDirectionFrameLayout {
    public boolean swipeActive;

    /**
     * No code in this class sets this to true; code outside it can, since the field is public.
     */
    public boolean swipeStarted;

    private DragCallback swipeCallback;
    private float downX, downY;

    public SwipeFrameLayout(Context context) {
        super(context);
    }

    public SwipeFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    private boolean handleTouch(MotionEvent e) {
        boolean handle = false;

        // Raw screen coordinates keep the offsets independent of where this view sits.
        float x = e.getRawX();
        float y = e.getRawY();

        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;

                // init state
                swipeActive = true;
                swipeStarted = false;

                swipeCallback.onDrag(x, y);
                // The flag is read after the callback, so setting swipeStarted during onDrag
                // claims the gesture at once.
                handle = swipeStarted;
                break;
            case MotionEvent.ACTION_MOVE:
                swipeCallback.onFling(x - downX, y - downY);
                handle = swipeStarted;
                break;
            case MotionEvent.ACTION_UP:
                // The flag is read before the reset, so an up event is claimed only if the swipe
                // had started.
                handle = swipeStarted;
                resetSwipeState();
                swipeCallback.onDragStart();
                break;
            case MotionEvent.ACTION_CANCEL:
                resetSwipeState();
                swipeCallback.onDragEnd();
                break;
            default:
                // Other actions, such as extra pointers going down, are claimed only while a swipe
                // has started.
                handle = swipeStarted;
                break;
        }

        return handle;
    }

    private boolean shouldHandleTouch(MotionEvent event) {
        // A down event always qualifies, which begins tracking; later events qualify only while
        // the swipe is active or started.
        return swipeCallback != null &&
                (swipeActive || swipeStarted || event.getActionMasked() == MotionEvent.ACTION_DOWN);
    }

    public final void setSwipeCallback(DragCallback callback) {
        if (swipeCallback != callback) {
            swipeCallback = callback;
            // Changing the callback drops any gesture in progress, so the new callback never sees
            // a gesture it did not see begin.
            resetSwipeState();
        }
    }

    public final void resetSwipeState() {
        swipeStarted = false;
        swipeActive = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!shouldHandleTouch(event)) {
            return super.onInterceptTouchEvent(event);
        }

        // Handle the event so we're notified on ACTION_UP
        if (handleTouch(event)) {
            return true;
        }

        boolean result = super.onInterceptTouchEvent(event);
        // While the swipe is active but not started, children still receive the events, yet each
        // one still passes through handleTouch here first.
        if (swipeActive) return false;
        return result;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!shouldHandleTouch(event)) {
            return super.onTouchEvent(event);
        }
        // We're either in a swipe or ready to enter a swipe
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // onInterceptTouchEvent has already passed this down event to handleTouch, so it is
            // not sent to the callback again here.
            if (!swipeStarted) {
                return super.onTouchEvent(event);
            }
            return true;
        }
        // Moves and ups that reach this view directly go through handleTouch; super gets them
        // unless the swipe has started.
        if (!handleTouch(event)) {
            return super.onTouchEvent(event);
        }
        return true;
    }
}
