/*
 * A bar of play/pause, forward and backward video buttons that reports clicks to a
 * PlaybackControlListener. Forward and backward get their click listener in onFinishInflate, while
 * play/pause gets it only when setController is called with isSecondary true. Touch interception
 * watches presses on forward and backward. After a 500 ms hold it repeats the click every 100 ms
 * until the finger lifts, the gesture is cancelled or the finger leaves that button. Interception
 * never claims the gesture, so the child buttons still handle their own touches.
 */
package com.opera.android.mediaplayer;

import com.opera.android.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import unnamed.PlaybackControlListener;
import unnamed.TouchUtils;

public class OneHandedManipulator extends LinearLayout {
    /**
     * May be null; each click case checks it, so clicks before setController do nothing.
     */
    PlaybackControlListener controller;
   /**
    * The forward or backward button under the current press, or null when the press is elsewhere
    * or has slid off.
    */
   View pressedView;

    public OneHandedManipulator(Context context) {
        super(context);
    }

    public OneHandedManipulator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OneHandedManipulator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View v) {
            switch (v.getId()) {
                case R.id.video_play_pause:
                    if (controller != null) {
                        controller.onPlayPause();
                    }
                    break;
                case R.id.video_forward:
                    if (controller != null) {
                        controller.onForward();
                    }
                    break;
                case R.id.video_backward:
                    if (controller != null) {
                        controller.onBackward();
                    }
                    break;
            }
        }
    };
    /**
     * Reposts itself every 100 ms; the only thing that stops it is removeCallbacks in
     * onInterceptTouchEvent.
     */
    private final Runnable repeatRunnable = new Runnable() {
        @Override
        public final void run() {
            clickListener.onClick(pressedView);
            OneHandedManipulator.this.postDelayed(this, 100L);
        }
    };

    /**
     * Only forward and backward are tested, so holding play/pause never repeats. Returns the first
     * view containing the point, or null if neither does.
     */
    private View findTouchedView(final MotionEvent ev) {
        final View[] views = new View[] { findViewById(R.id.video_forward), findViewById(R.id.video_backward) };
        final int length = views.length;
        int i = 0;
        while (i < length) {
            final View view = views[i];
            if (TouchUtils.isPointInView(view, ev.getX(), ev.getY())) {
                return view;
            }
            ++i;
        }
        return null;
    }

   public final void setIconResource(int i) {
        ((ImageView) findViewById(R.id.video_play_pause)).setImageResource(i);
    }
    public final void setController(PlaybackControlListener controller, boolean isSecondary) {
        this.controller = controller;
        if (isSecondary) {
            findViewById(R.id.video_play_pause).setOnClickListener(this.clickListener);
        }
    }
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        findViewById(R.id.video_forward).setOnClickListener(this.clickListener);
        findViewById(R.id.video_backward).setOnClickListener(this.clickListener);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                this.pressedView = findTouchedView(ev);
                if (this.pressedView != null) {
                    // Holding for 1000 ms fires repeats at 500, 600, ... 1000 ms, which is six
                    // repeated clicks.
                    postDelayed(this.repeatRunnable, 500);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                removeCallbacks(this.repeatRunnable);
                break;
            case MotionEvent.ACTION_MOVE:
                // Sliding onto the other button or off both clears the press and stops repeating;
                // movement within the same button changes nothing.
                if (this.pressedView != this.findTouchedView(ev)) {
                    this.pressedView = null;
                    removeCallbacks(this.repeatRunnable);
                }
                break;
        }
        super.onInterceptTouchEvent(ev);
        // Always false, so the parent never steals the gesture from the buttons.
        return false;
    }

}
