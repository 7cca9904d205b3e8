/*
 * Turns touches into seek bar changes. A drag steep enough to count as vertical sets seekBar
 * progress in proportion to the drag distance over the bar's height, and a tap performs a click.
 * seekBar must be assigned before any touch, because onDown and onScroll read it. The
 * vertical-scroll flag latches for the rest of a gesture and is cleared on up or cancel.
 */
package com.opera.android.mediaplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.SeekBar;

public class VideoControllerTouchDelegate extends FrameLayout {
    boolean verticalScroll;
    SeekBar seekBar;
    /**
     * Progress at finger-down; every scroll step is computed from this value, not from the
     * previous step.
     */
    int startProgress;

    public VideoControllerTouchDelegate(Context context) {
        super(context);
    }

    public VideoControllerTouchDelegate(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoControllerTouchDelegate(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.verticalScroll = false;
    }

    private final GestureDetector gestureDetector = new GestureDetector(this.getContext(), new GestureDetector.SimpleOnGestureListener() {
        @Override
        public final boolean onDown(final MotionEvent e) {
            VideoControllerTouchDelegate.this.startProgress = VideoControllerTouchDelegate.this.seekBar.getProgress();
            return super.onDown(e);
        }

        @Override
        public final boolean onScroll(final MotionEvent e1, final MotionEvent e2, final float distanceX, final float distanceY) {
            final float dx = e2.getRawX() - e1.getRawX();
            final float dy = e2.getRawY() - e1.getRawY();
            // Steep means |dy| > 3·|dx|. For example, dx 10 and dy 40 qualifies, while dx 20 and
            // dy 50 does not. Once set, the flag holds until the gesture ends.
            if (Math.abs(dy) > Math.abs(dx) * 3.0f) {
                VideoControllerTouchDelegate.this.verticalScroll = true;
            }
            if (VideoControllerTouchDelegate.this.verticalScroll) {
                // Uses the total drag since the down event, and dragging up increases progress.
                // Example: max 1000, height 200, start 300, dy -50 gives -50·1000/200 = -250, so
                // progress becomes 550.
                VideoControllerTouchDelegate.this.seekBar.setProgress(VideoControllerTouchDelegate.this.startProgress - (int) (dy * VideoControllerTouchDelegate.this.seekBar.getMax() / VideoControllerTouchDelegate.this.seekBar.getHeight()));
                return true;
            }
            return false;
        }

        @Override
        public final boolean onSingleTapUp(MotionEvent ev) {
            return VideoControllerTouchDelegate.this.performClick();
        }
    });

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (this.isEnabled()) {
            this.gestureDetector.onTouchEvent(event);
            switch (event.getAction()) {
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP: {
                    this.verticalScroll = false;
                    break;
                }
            }
            // Claims every event while enabled so the detector sees the whole gesture; when
            // disabled, touches pass through.
            return true;
        } else {
            return false;
        }
    }
}
