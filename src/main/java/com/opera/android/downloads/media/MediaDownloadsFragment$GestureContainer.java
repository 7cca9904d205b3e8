/*
 * Root view of the fragment's layout that lets a swipe listener take over touch handling. While a
 * listener is set, intercepted events go through a GestureDetector built on it. The container
 * claims the touch stream once the listener reports a swipe, and its own onTouchEvent then keeps
 * feeding the detector. Passing null removes the detector, so touches go to the children and to
 * the default handling.
 */
package com.opera.android.downloads.media;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import unnamed.SwipeGestureListenerBase;

public class MediaDownloadsFragment$GestureContainer extends FrameLayout {
    private SwipeGestureListenerBase gestureListener;
    private GestureDetector gestureDetector;

    public MediaDownloadsFragment$GestureContainer(Context context) {
        super(context);
    }

    public MediaDownloadsFragment$GestureContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MediaDownloadsFragment$GestureContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public final void setGestureListener(SwipeGestureListenerBase listener) {
        this.gestureListener = listener;
        // The detector is rebuilt on each call so it drives the current listener; null clears
        // both, which the fling-out in the swipe handler relies on.
        this.gestureDetector = listener == null ? null : new GestureDetector(getContext(), this.gestureListener);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (this.gestureDetector == null) {
            return false;
        }
        this.gestureDetector.onTouchEvent(ev);
        // Returning true takes the rest of the gesture away from the children, such as the list,
        // once a swipe is recognised; until then they receive events as usual.
        return this.gestureListener != null && this.gestureListener.isSwiping();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (this.gestureDetector == null || !this.gestureListener.isSwiping()) {
            return super.onTouchEvent(event);
        }
        // An up event the detector did not consume ends the swipe through onSwipeCancel.
        return this.gestureDetector.onTouchEvent(event) || event.getActionMasked() == MotionEvent.ACTION_UP && this.gestureListener.onSwipeCancel();
    }
}
