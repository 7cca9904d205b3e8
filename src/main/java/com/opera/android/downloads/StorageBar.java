/*
 * Draws a horizontal storage bar made of a free segment, a used segment and a background fill, and
 * places two marker views beneath it. All positions come from the public byte fields, which
 * callers set before layout and drawing. onMeasure gives the markers their natural width. onLayout
 * puts one marker at the left edge and the other where the free segment ends. onDraw paints the
 * three segments left to right from the same fractions.
 */
package com.opera.android.downloads;

import com.opera.android.R;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import unnamed.ColorCompat;
import unnamed.MathUtils;
import unnamed.ScreenUtil;

public class StorageBar extends ViewGroup {
    /**
     * Divisor for every fraction in onDraw and onLayout; usedBytes and reservedBytes are shares of
     * it.
     */
    public long totalBytes;
    public long usedBytes;
    /**
     * Reserved bytes shrink the free segment but get no segment of their own, so they end up
     * inside the background fill on the right.
     */
    public long reservedBytes;
    public TextView leftLabel;
    public TextView rightLabel;

    private final Rect barRect = new Rect();

    /**
     * Bar height in pixels from 8dp. Together with barPadding it also sets how far below the top
     * the markers sit.
     */
    private final int barHeight = (int) ScreenUtil.dpToPx(8);
    /* Spacing between the bar and the labels */
    private final int barPadding = (int) ScreenUtil.dpToPx(4);

    private final Paint backgroundPaint = new Paint();
    private final Paint firstPaint;
    private final Paint secondPaint;

    private View leftMarker;
    private View rightMarker;

    @SuppressWarnings({"WeakerAccess", "unused"})
    public StorageBar(Context context) {
        super(context);
        backgroundPaint.setColor(ColorCompat.getColor(getContext(), R.color.white_8pct));

        firstPaint = new Paint();
        firstPaint.setColor(ColorCompat.getColor(getContext(), R.color.opera_accent_primary_color));

        secondPaint = new Paint();
        secondPaint.setColor(ColorCompat.getColor(getContext(), R.color.opera_primary_color));
    }

    @SuppressWarnings({"WeakerAccess", "unused"})
    public StorageBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        backgroundPaint.setColor(ColorCompat.getColor(getContext(), R.color.white_8pct));

        firstPaint = new Paint();
        firstPaint.setColor(ColorCompat.getColor(getContext(), R.color.opera_accent_primary_color));

        secondPaint = new Paint();
        secondPaint.setColor(ColorCompat.getColor(getContext(), R.color.opera_primary_color));
    }

    @SuppressWarnings({"WeakerAccess", "unused"})
    public StorageBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        backgroundPaint.setColor(ColorCompat.getColor(getContext(), R.color.white_8pct));

        firstPaint = new Paint();
        firstPaint.setColor(ColorCompat.getColor(getContext(), R.color.opera_accent_primary_color));

        secondPaint = new Paint();
        secondPaint.setColor(ColorCompat.getColor(getContext(), R.color.opera_primary_color));
    }

    /*****
     * Methods of Superclass
     ****/

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Worked example: total 100, used 30, reserved 10 and width 200 give a first fraction of
        // 0.6 and a second of 0.3.
        float firstFraction = (float) (totalBytes - usedBytes - reservedBytes) / (float) totalBytes;
        float secondFraction = (float) usedBytes / (float) totalBytes;
        // top is never set and stays 0 from Rect's default, so every segment covers the top
        // barHeight pixels.
        barRect.bottom = barHeight;
        barRect.left = 0;
        // 0.6 × 200 = 120, so the free segment covers x from 0 to 120.
        barRect.right = (int) (firstFraction * getWidth());
        canvas.drawRect(barRect, firstPaint);
        barRect.left = barRect.right;
        // Adds 0.3 × 200 = 60, so the used segment runs from 120 to 180. Each product is truncated
        // to int on its own.
        barRect.right += (int) (secondFraction * getWidth());
        // keep the second part visible even when it is very small
        barRect.right = Math.max(barRect.right, barRect.left + 2);
        canvas.drawRect(barRect, secondPaint);
        // The background takes the rest, 180 to 200 in the example, which includes the reserved
        // share.
        barRect.left = barRect.right;
        barRect.right = getWidth();
        canvas.drawRect(barRect, backgroundPaint);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        leftMarker = findViewById(R.id.label_available);
        rightMarker = findViewById(R.id.label_opera);
        leftLabel = (TextView) findViewById(R.id.label_available_text);
        rightLabel = (TextView) findViewById(R.id.label_opera_text);
        // A ViewGroup skips onDraw by default; this turns drawing on so the bar gets painted.
        setWillNotDraw(false);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Markers sit below the bar, with barPadding between the bar and their tops.
        int labelTop = barHeight + barPadding;
        leftMarker.layout(0, labelTop,
                leftMarker.getMeasuredWidth(), labelTop + leftMarker.getMeasuredHeight());
        float freeFraction = (float) (totalBytes - reservedBytes - usedBytes) / (float) totalBytes;
        // Same free fraction as onDraw, so the right marker's left edge lines up with the end of
        // the free segment: 120 in the example.
        int leftOfOperaMarker = (int) (freeFraction * getWidth());
        // Keeps the right marker at least 4dp past the left marker and fully inside the right
        // edge. For example, a left marker 150 wide moves it to 150 plus 4dp even though the
        // fraction gives 120.
        leftOfOperaMarker = (int) MathUtils.clamp(
                leftOfOperaMarker,
                leftMarker.getMeasuredWidth() + ScreenUtil.dpToPx(4),
                getWidth() - rightMarker.getMeasuredWidth());
        rightMarker.layout(
                leftOfOperaMarker,
                labelTop,
                leftOfOperaMarker + rightMarker.getMeasuredWidth(),
                labelTop + rightMarker.getMeasuredHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int specWidth = MeasureSpec.getSize(widthMeasureSpec);
        // An UNSPECIFIED width lets each marker take its natural width, which onLayout then uses
        // both for placing and for clamping.
        int markerSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        leftMarker.measure(markerSpec, heightMeasureSpec);
        rightMarker.measure(markerSpec, heightMeasureSpec);
        // Height is the bar, the padding and the left marker's height. Width is the spec size
        // whatever the spec mode.
        setMeasuredDimension(specWidth, barHeight + barPadding + leftMarker.getMeasuredHeight());
    }
}
