/*
 * Turns a SeekBar vertical: measurement and size callbacks swap width and height so the superclass
 * works as if horizontal, onDraw rotates the canvas back into the vertical box, and touches map
 * the Y position to progress with the top as the maximum.
 */
package com.opera.android.custom_views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

@SuppressLint("AppCompatCustomView")
public class VerticalSeekBar extends android.widget.SeekBar {
    public VerticalSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalSeekBar(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        canvas.rotate(-90);
        // After rotating by -90 degrees the bar would be drawn above the view; translating by
        // minus the height brings it back into the visible area.
        canvas.translate(-getHeight(), 0);

        super.onDraw(canvas);
        canvas.restore();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The superclass measures a horizontal bar from the swapped specs, and the result is
        // swapped back for the vertical view.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled())
            return false;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // Y grows downward, so the top gives the maximum, e.g. max 100, height 200 and Y
                // 50 give 100 - 25 = 75; touches outside the view give values outside the range,
                // which setProgress clamps.
                int progress = getMax() -
                        (int)(getMax() * event.getY() / getHeight());
                setProgress(progress);
                break;
            default:
                break;
        }
        // Every event is consumed while enabled, including ones that do not change the progress.
        return true;
    }
}
