/*
 * A frame layout that watches touches on their way to its children, without consuming them, and
 * reports vertical drag distance to swipeListener. A gesture stays tracked until its horizontal
 * movement exceeds the touch slop. While tracked, vertical movement beyond the slop is passed on
 * as progress. Every event still goes to super.
 */
package com.opera.android.custom_views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import unnamed.ProgressCallback;

public class SwipeDetectingFrameLayout extends LayoutDirectionFrameLayout {

    public SwipeDetectingFrameLayout(Context context) {
        super(context);
    }

    public SwipeDetectingFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeDetectingFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Field initializers run after the super constructor, so getContext is available here.
     */
    private final int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

    private float downX, downY;

    private boolean tracking;
    public ProgressCallback swipeListener;

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                tracking = true;
                downX = e.getX();
                downY = e.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                tracking = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Once horizontal movement passes the slop, tracking stays off until the next
                // down. For a slop of 16, moving 20 px sideways ends it. A tracked move 30 px
                // upward reports setProgress(-30), so the sign gives the direction.
                if (Math.abs((e.getX() - downX)) > touchSlop) {
                    tracking = false;
                }
                if (tracking) {
                    float dY = e.getY() - downY;
                    if (swipeListener != null && Math.abs(dY) > touchSlop) {
                        swipeListener.setProgress(dY);
                    }
                }
                break;
        }
        return super.dispatchTouchEvent(e);
    }
}
