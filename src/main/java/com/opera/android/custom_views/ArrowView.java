/*
 * View that draws a triangle filling its bounds, with a flat fill color and an outline along its
 * two slanted sides but not along its base. By default the apex is at the top and the base at the
 * bottom; setting the inverted attribute to false flips it. Styled attributes set the colors and
 * the stroke width once, at construction, and every layout rebuilds the vertex arrays from the
 * current size.
 */
package com.opera.android.custom_views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.opera.android.R;

public class ArrowView extends View {
    private final Paint paint = new Paint();
    private int[] colors;
    float[] linePoints;
    private float[] trianglePoints;
    private boolean inverted;

    public ArrowView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyAttributes(context, attrs);
    }

    public ArrowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
    }

    public ArrowView(Context context) {
        super(context);
        applyAttributes(context, null);
    }

    private void updatePoints() {
        float width = getWidth();
        float height = getHeight();
        // With inverted true, a 40x20 view gets base corners (0,20) and (40,20) and apex (20,0),
        // which is an arrow pointing up.
        float startY = inverted ? height : 0;
        float endY = inverted ? 0 : height;

        trianglePoints = new float[]{
                0f, startY,
                width / 2f, endY,
                width, startY
        };
        // Two segments, from the left corner to the apex and from the apex to the right corner, so
        // drawLines leaves the base unstroked.
        linePoints = new float[]{
                0f, startY,
                width / 2f, endY,
                width / 2f, endY,
                width, startY
        };

    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ArrowView);
        int fillColor = array.getColor(R.styleable.ArrowView_fillColor, 0xFFFFFFFF);
        int borderColor = array.getColor(R.styleable.ArrowView_borderColor, 0xFF000000);
        float borderWidth = array.getDimension(R.styleable.ArrowView_borderWidth, 1f);
        inverted = array.getBoolean(R.styleable.ArrowView_inverted, true);
        array.recycle();

        setLayerType(LAYER_TYPE_SOFTWARE, null);
        paint.setAntiAlias(true);
        paint.setColor(borderColor);
        paint.setStrokeWidth(borderWidth);

        // Every entry is fillColor, so the vertex colors give the triangle a flat fill.
        colors = new int[]{
                fillColor, fillColor, fillColor,
                fillColor, fillColor, fillColor,
        };

        // getWidth and getHeight are 0 before the first layout, so these points collapse to the
        // origin until onLayout computes them again.
        updatePoints();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // trianglePoints.length counts floats, six for the three vertices. The paint's stroke
        // width applies to drawLines.
        canvas.drawVertices(Canvas.VertexMode.TRIANGLES, trianglePoints.length,
                trianglePoints, 0, null, 0, colors, 0,
                null, 0, 0, paint);
        canvas.drawLines(linePoints, paint);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        updatePoints();
    }
}
