package com.opera.android.mediaplayer.exo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import unnamed.TimeBarListener;
import unnamed.TintableDrawable;

/**
 * The one-handed player's time bar: a ring that fills clockwise from the top as the video plays
 * (a lighter arc shows what is buffered), with the play or pause sign in the middle. Dragging
 * around the ring scrubs; a tap that does not drag is a click (play or pause).
 */
public class CircularTimeBar extends View {
    /** The position in milliseconds; the owner sets it and the ring shows it on the next draw. */
    public long position;
    /** While set, the ring spins instead of showing the position. */
    public boolean loading;
    /** Shows the loading ring after a short delay, while it is pending. */
    public Runnable showLoadingRunnable;
    /** The sign drawn in the middle, or null. */
    public TintableDrawable stateIcon;
    public TimeBarListener scrubListener;
    public View.OnClickListener clickListener;

    private long duration;
    private long bufferedPosition;
    private boolean scrubbing;
    private float downX;
    private float downY;
    private long scrubPosition;
    private final RectF ring = new RectF();
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bufferedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint playedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircularTimeBar(Context context) {
        this(context, null);
    }

    public CircularTimeBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularTimeBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float width = 4 * getResources().getDisplayMetrics().density;
        for (Paint paint : new Paint[] {trackPaint, bufferedPaint, playedPaint}) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(width);
            paint.setStrokeCap(Paint.Cap.ROUND);
        }
        trackPaint.setColor(Color.argb(64, 255, 255, 255));
        bufferedPaint.setColor(Color.argb(128, 255, 255, 255));
        playedPaint.setColor(Color.WHITE);
    }

    /** A negative length (not known) draws an empty ring. */
    public final void setDuration(long duration) {
        this.duration = duration;
        invalidate();
    }

    public final void setBufferedPosition(long bufferedPosition) {
        this.bufferedPosition = bufferedPosition;
        invalidate();
    }

    /** Turns the loading ring on or off; turning it off also drops a pending delayed show. */
    public final void setLoading(boolean loading) {
        if (!loading && showLoadingRunnable != null) {
            removeCallbacks(showLoadingRunnable);
            showLoadingRunnable = null;
        }
        if (this.loading != loading) {
            this.loading = loading;
            invalidate();
        }
    }

    private float fraction(long value) {
        if (duration <= 0L) {
            return 0f;
        }
        return Math.max(0f, Math.min(1f, (float) value / (float) duration));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = playedPaint.getStrokeWidth();
        float size = Math.min(getWidth(), getHeight()) - 2 * inset;
        float left = (getWidth() - size) / 2f;
        float top = (getHeight() - size) / 2f;
        ring.set(left, top, left + size, top + size);
        canvas.drawOval(ring, trackPaint);
        if (loading) {
            // A quarter arc that turns a full circle every second.
            float start = (System.currentTimeMillis() % 1000L) * 0.36f;
            canvas.drawArc(ring, start, 90f, false, playedPaint);
            postInvalidateOnAnimation();
        } else {
            canvas.drawArc(ring, -90f, 360f * fraction(bufferedPosition), false, bufferedPaint);
            canvas.drawArc(ring, -90f, 360f * fraction(scrubbing ? scrubPosition : position), false, playedPaint);
        }
        if (stateIcon != null) {
            int iconWidth = stateIcon.getIntrinsicWidth();
            int iconHeight = stateIcon.getIntrinsicHeight();
            int x = (getWidth() - iconWidth) / 2;
            int y = (getHeight() - iconHeight) / 2;
            stateIcon.setBounds(x, y, x + iconWidth, y + iconHeight);
            stateIcon.draw(canvas);
        }
    }

    /** The position at the angle of the point, clockwise from the top. */
    private long positionAt(float x, float y) {
        double angle = Math.toDegrees(Math.atan2(x - getWidth() / 2f, getHeight() / 2f - y));
        if (angle < 0) {
            angle += 360;
        }
        return (long) (duration * angle / 360.0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                scrubbing = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float slop = 8 * getResources().getDisplayMetrics().density;
                if (!scrubbing && duration > 0L && Math.hypot(x - downX, y - downY) > slop) {
                    scrubbing = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    if (scrubListener != null) {
                        scrubListener.onScrubStart();
                    }
                }
                if (scrubbing) {
                    scrubPosition = positionAt(x, y);
                    if (scrubListener != null) {
                        scrubListener.onScrubMove(scrubPosition);
                    }
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean canceled = event.getActionMasked() == MotionEvent.ACTION_CANCEL;
                if (scrubbing) {
                    scrubbing = false;
                    if (!canceled) {
                        position = scrubPosition;
                    }
                    if (scrubListener != null) {
                        scrubListener.onScrubStop(scrubPosition, canceled);
                    }
                    invalidate();
                } else if (!canceled && clickListener != null) {
                    clickListener.onClick(this);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
