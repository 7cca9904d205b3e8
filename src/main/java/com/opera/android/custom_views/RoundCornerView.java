/*
 * Draws backgroundColor over the whole view except a rounded rectangle, which is left see-through,
 * so content beneath appears with rounded corners. Four corner radii are read from attributes
 * once, at construction. onSizeChanged rebuilds the bounds and rounded path from them, and onDraw
 * composites them in an offscreen layer. When every radius is zero, radii stays null and nothing
 * extra is drawn.
 */
package com.opera.android.custom_views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.opera.android.R;

public class RoundCornerView extends View {
    private final RectF bounds = new RectF();
    private final Path clipPath = new Path();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT);

    private float[] radii;
    private int fillColor;
    private int backgroundColor;

    public RoundCornerView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public RoundCornerView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    /**
     * With null attrs, all radii stay zero and both colors stay 0.
     */
    private void readAttributes(final Context context, final AttributeSet attrs) {
        int leftRadius = 0;
        int rightRadius = 0;
        int topRadius = 0;
        int bottomRadius = 0;

        if (attrs != null) {
            final TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RoundCornerView);
            topRadius = array.getDimensionPixelSize(0, 0);
            leftRadius = array.getDimensionPixelSize(1, 0);
            rightRadius = array.getDimensionPixelSize(2, 0);
            bottomRadius = array.getDimensionPixelSize(3, 0);

            fillColor = array.getColor(4, Color.GRAY);
            backgroundColor = array.getColor(5, Color.WHITE);
            array.recycle();
        }

        // Each attribute fills one x/y pair, and addRoundRect reads the pairs in the order
        // top-left, top-right, bottom-right, bottom-left. So index 0 rounds the top-left corner, 1
        // the top-right, 2 the bottom-right and 3 the bottom-left. For example, only index 0 at 8
        // px gives {8,8,0,0,0,0,0,0}, which rounds a single corner.
        if (topRadius > 0 || leftRadius > 0 || rightRadius > 0 || bottomRadius > 0) {
            radii = new float[]{
                    topRadius, topRadius,
                    leftRadius, leftRadius,
                    rightRadius, rightRadius,
                    bottomRadius, bottomRadius
            };
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        if (radii != null) {
            // An offscreen layer is needed so SRC_OUT works only against the path drawn here, not
            // the pixels beneath. Older APIs take the legacy save-flags argument.
            int saveCount = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? canvas.saveLayer(bounds, (Paint) null) : canvas.saveLayer(bounds, (Paint) null, Canvas.ALL_SAVE_FLAG);

            // The shared paint still carries SRC_OUT from the previous frame, so the path must be
            // drawn with no transfer mode.
            paint.setXfermode(null);
            paint.setColor(fillColor);
            canvas.drawPath(clipPath, paint);

            // SRC_OUT keeps the rectangle's color only where the path left no coverage and clears
            // the path's pixels. The layer therefore ends up holding backgroundColor outside the
            // rounded path and transparency inside it.
            paint.setXfermode(xfermode);
            paint.setColor(backgroundColor);
            canvas.drawRect(bounds, paint);
            canvas.restoreToCount(saveCount);
        }
    }

    @Override
    protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // radii never changes after construction, so the path only has to be rebuilt when the size
        // differs.
        if (w != oldw || h != oldh) {
            if (radii != null) {
                bounds.set(0, 0, w, h);

                clipPath.reset();
                clipPath.addRoundRect(bounds, radii, Path.Direction.CW);
            }
        }
    }
}
