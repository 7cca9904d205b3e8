/*
 * View that draws one drawable rotated about the center of its padded area and, while animating,
 * keeps scheduling redraws so that it spins. onLayout stores the center and sets the drawable's
 * bounds centered on the origin. onDraw rotates by an angle derived from uptime and then asks for
 * another frame, at most once per 50 ms. With no drawable attribute, nothing is drawn and no
 * frames are scheduled.
 */
package com.opera.android.custom_views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.opera.android.R;

public class Spinner extends View {
    private boolean animating = true;
    private int startAngle;
    private Drawable drawable;
    private long lastFrameTime;
    private int centerX;
    private int centerY;

    public Spinner(final Context context) {
        super(context);
        readAttributes(context, null);
    }

    public Spinner(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public Spinner(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    private void readAttributes(final Context context, final AttributeSet attrs) {
        final TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.Spinner);
        // Attribute index 5; a missing attribute leaves drawable null.
        drawable = array.getDrawable(5);
        invalidate();

        array.recycle();
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        if (drawable != null) {
            final int angle;
            if (animating) {
                // The angle advances one degree per 3 ms of uptime, offset by startAngle and
                // wrapped below 360. For example, uptime 3000 ms with startAngle 0 gives 1000 %
                // 360 = 280.
                angle = (int) ((SystemClock.uptimeMillis() / 3 + startAngle) % 360);
            } else {
                angle = startAngle;
            }

            canvas.save();
            // The flip mirrors the drawable vertically. Because the rotation runs in the flipped
            // space, the negative angle turns it clockwise on screen about the stored center.
            canvas.scale(1, -1);
            canvas.translate(centerX, -centerY);
            canvas.rotate(-angle);
            drawable.draw(canvas);
            canvas.restore();

            // lastFrameTime limits scheduling to one delayed invalidate per 50 ms window, so draws
            // that come in between queue nothing more.
            if (animating && SystemClock.uptimeMillis() - lastFrameTime >= 50) {
                lastFrameTime = SystemClock.uptimeMillis();
                postInvalidateDelayed(50);
            }
        }
    }

    @Override
    protected void onLayout(final boolean changed, final int left, final int top, final int right, final int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        if (drawable != null) {
            final int width = getWidth();
            final int height = getHeight();

            final int drawableWidth = width - getPaddingLeft() - getPaddingRight();
            final int drawableHeight = height - getPaddingTop() - getPaddingBottom();

            centerX = getPaddingLeft() + drawableWidth / 2;
            centerY = getPaddingTop() + drawableHeight / 2;

            // Centering the bounds on the origin makes the rotation pivot on the drawable's
            // middle. Integer division trims odd sizes, so a width of 25 gives -12 to 12.
            drawable.setBounds(-drawableWidth / 2, -drawableHeight / 2, drawableWidth / 2, drawableHeight / 2);
        }
    }
}
