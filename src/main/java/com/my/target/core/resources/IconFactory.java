/*
 * Draws icons into newly allocated square ARGB_8888 bitmaps: a play triangle, and speaker glyphs
 * for volume on and off, each over a filled circle in a fixed color. The speaker icons share
 * drawSpeakerBase, which paints the circle, a white ring and the speaker outline, and leaves the
 * caller's paint white with the ring's stroke width, so the waves or cross drawn afterwards match
 * it. Speaker shapes sit on a 100-unit grid multiplied by size / 100. Each getter logs and returns
 * null when the bitmap cannot be allocated.
 */
package com.my.target.core.resources;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;

import com.my.target.DebugLog;

public final class IconFactory {
    /**
     * The ring's stroke is 3 grid units, and its radius is reduced by half the stroke so the
     * ring's outer edge meets the bitmap edge: size 100 gives radius 48.5, reaching 50. The path
     * is a box from x 23 to 38 and a cone widening to y 27..71 at x 56; the final moveTo and
     * lineTo add the box's top edge. The caller's paint style decides outline or fill, while its
     * color and width are overwritten. Returns the canvas it was given.
     */
    private static Canvas drawSpeakerBase(float scale, int size, Paint paint, Canvas canvas) {
        float strokeWidth = scale * 3.0f;
        Paint paint2 = new Paint();
        paint2.setAntiAlias(true);
        paint2.setColor(-2013265920);
        RectF rectF = new RectF(0.0f, 0.0f, size, size);
        canvas.drawOval(rectF, paint2);
        Paint paint3 = new Paint();
        paint3.setAntiAlias(true);
        paint3.setStyle(Paint.Style.STROKE);
        paint3.setStrokeWidth(strokeWidth);
        paint3.setColor(Color.WHITE);
        canvas.drawCircle(size / 2.0f, size / 2.0f, (size / 2.0f) - (strokeWidth / 2.0f), paint3);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
        Path path = new Path();
        path.setFillType(Path.FillType.EVEN_ODD);
        path.moveTo(23.0f * scale, 38.0f * scale);
        path.lineTo(23.0f * scale, 60.0f * scale);
        path.lineTo(38.0f * scale, 60.0f * scale);
        path.lineTo(38.0f * scale, 38.0f * scale);
        path.lineTo(56.0f * scale, 27.0f * scale);
        path.lineTo(56.0f * scale, 71.0f * scale);
        path.lineTo(38.0f * scale, 60.0f * scale);
        path.moveTo(38.0f * scale, 38.0f * scale);
        path.lineTo(23.0f * scale, 38.0f * scale);
        path.close();
        canvas.drawPath(path, paint);
        return canvas;
    }

    /**
     * Corners come from integer fractions of size: for size 64, top is 16 + 2 = 18, bottom 46, the
     * left edge at x 24 and the tip at (48, 32), a right-pointing triangle. For size 7,
     * rightMargin truncates to 0, so the left edge moves to x 0 and the tip to x 7.
     */
    public static Bitmap getPlayIcon(int size) {
        int smallestMargin = size / 4;
        int additionalMargin = size / 32;
        int top = smallestMargin + additionalMargin;
        int rightMargin = size / 8;
        int bottom = size - top;
        Point p1 = new Point(rightMargin * 3, top);
        Point p2 = new Point(rightMargin * 3, bottom);
        Point p3 = new Point(size - (rightMargin << 1), size / 2);
        Bitmap iconBitmap = null;
        Bitmap.Config config = Bitmap.Config.ARGB_8888;
        try {
            // An OutOfMemoryError is logged and swallowed, leaving the bitmap null. A size of zero
            // or less instead makes createBitmap throw IllegalArgumentException, which is not
            // caught.
            iconBitmap = Bitmap.createBitmap(size, size, config);
        } catch (OutOfMemoryError e) {
            DebugLog.d("cannot build play icon: OOME");
        }
        if (iconBitmap != null) {
            Canvas canvas = new Canvas(iconBitmap);
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setColor(-2013265920);
            RectF rectF = new RectF(0.0f, 0.0f, size, size);
            canvas.drawOval(rectF, paint);
            Paint paint2 = new Paint();
            // Fully transparent, so drawing it with the default mode leaves the drawn
            // oval unchanged.
            paint2.setColor(Color.TRANSPARENT);
            canvas.drawPaint(paint2);
            // Stroke width 4 is in pixels, not grid units, so with FILL_AND_STROKE the triangle
            // grows by about 2 px on every side at any icon size.
            paint2.setStrokeWidth(4.0f);
            paint2.setColor(-16733198);
            paint2.setStyle(Paint.Style.FILL_AND_STROKE);
            paint2.setAntiAlias(true);
            Path path = new Path();
            path.setFillType(Path.FillType.EVEN_ODD);
            path.moveTo(p1.x, p1.y);
            path.lineTo(p2.x, p2.y);
            path.lineTo(p3.x, p3.y);
            path.lineTo(p1.x, p1.y);
            path.close();
            canvas.drawPath(path, paint2);
        }
        return iconBitmap;
    }

    public static Bitmap getVolumeOffIcon(int size) {
        Bitmap iconBitmap = null;
        Bitmap.Config config = Bitmap.Config.ARGB_8888;
        try {
            iconBitmap = Bitmap.createBitmap(size, size, config);
        } catch (OutOfMemoryError e) {
            DebugLog.d("cannot build icon: OOME");
        }
        if (iconBitmap != null) {
            float scale = size / 100.0f;
            Paint paint = new Paint();
            // drawSpeakerBase replaces this color and sets the width, so only the STROKE style
            // carries through, making the speaker and the cross outlines.
            paint.setColor(Color.TRANSPARENT);
            paint.setStyle(Paint.Style.STROKE);
            Canvas canvas = new Canvas(iconBitmap);
            drawSpeakerBase(scale, size, paint, canvas);
            Path path = new Path();
            path.setFillType(Path.FillType.EVEN_ODD);
            // Two separate strokes form an X spanning x 62..82 and y 40..60, right of the speaker
            // cone.
            path.moveTo(62.0f * scale, 40.0f * scale);
            path.lineTo(82.0f * scale, 60.0f * scale);
            path.moveTo(62.0f * scale, 60.0f * scale);
            path.lineTo(82.0f * scale, 40.0f * scale);
            canvas.drawPath(path, paint);
        }
        return iconBitmap;
    }

    public static Bitmap getVolumeOnIcon(int size) {
        Bitmap iconBitmap = null;
        Bitmap.Config config = Bitmap.Config.ARGB_8888;
        try {
            iconBitmap = Bitmap.createBitmap(size, size, config);
        } catch (OutOfMemoryError e) {
            DebugLog.d("cannot build icon: OOME");
        }
        if (iconBitmap != null) {
            float scale = size / 100.0f;
            Paint paint = new Paint();
            paint.setColor(Color.TRANSPARENT);
            paint.setStyle(Paint.Style.STROKE);
            Canvas canvas = new Canvas(iconBitmap);
            drawSpeakerBase(scale, size, paint, canvas);
            // Both ovals are centred at grid (62, 50), with radius 5 and 10. Starting at 90
            // degrees (the bottom) with sweep -180 runs counterclockwise through 0 to the top,
            // drawing open right-facing half circles.
            RectF octaveOval = new RectF(57.0f * scale, 45.0f * scale, 67.0f * scale, 55.0f * scale);
            canvas.drawArc(octaveOval, 90.0f, -180.0f, false, paint);
            RectF quartOval = new RectF(52.0f * scale, 40.0f * scale, 72.0f * scale, 60.0f * scale);
            canvas.drawArc(quartOval, 90.0f, -180.0f, false, paint);
        }
        return iconBitmap;
    }
}
