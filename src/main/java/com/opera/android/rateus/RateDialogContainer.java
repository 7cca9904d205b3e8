package com.opera.android.rateus;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import unnamed.TouchState;

/**
 * The rating part of the rate-us dialog. Its content fades in over INTRO_MILLIS from startTime (0
 * starts the fade at the next frame, which is how the dialog restarts it), and it follows the
 * finger while one is down (touch, with the offset from where it went down).
 */
public class RateDialogContainer extends FrameLayout {
    static final int INTRO_MILLIS = 500;

    /** When the fade-in started, in animation time; 0 until the next frame. */
    public long startTime;
    /** The finger that is down on the container, or null. */
    public TouchState touch;

    public RateDialogContainer(Context context) {
        super(context);
    }

    public RateDialogContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RateDialogContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        long now = AnimationUtils.currentAnimationTimeMillis();
        if (startTime == 0) {
            startTime = now;
        }
        float progress = Math.min(1.0f, (now - startTime) / (float) INTRO_MILLIS);
        if (progress >= 1.0f) {
            super.dispatchDraw(canvas);
            return;
        }
        int saved = canvas.saveLayerAlpha(0, 0, getWidth(), getHeight(), Math.round(255 * progress));
        super.dispatchDraw(canvas);
        canvas.restoreToCount(saved);
        postInvalidateOnAnimation();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touch = new TouchState(this, event.getX(), event.getY());
                touch.touchPoint.set(Math.round(event.getX()), Math.round(event.getY()));
                return true;
            case MotionEvent.ACTION_MOVE:
                if (touch != null) {
                    touch.touchPoint.set(Math.round(event.getX()), Math.round(event.getY()));
                    touch.offsetX = Math.round(event.getX() - touch.touchStart.x);
                    touch.offsetY = Math.round(event.getY() - touch.touchStart.y);
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touch = null;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
