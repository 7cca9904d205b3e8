/*
 * Creates icon bitmaps on demand: a filled disc with a drop shadow, a left-pointing back arrow, a
 * play triangle, and speaker glyphs for volume on and off. Each method allocates its own ARGB_8888
 * bitmap, draws with fresh Paint objects and returns it, or logs and returns null when allocation
 * runs out of memory, so calls share no state. The arrow and speaker shapes use a 100-unit grid
 * multiplied by size / 100. The speaker glyphs are built on drawSpeakerBase, which also turns the
 * caller's paint into a white stroke for the marks drawn after it. Only createShadowCircle sets a
 * shadow layer.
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

public final class ShadowedIconFactory {
    /**
     * Paints a full-size disc in a fixed color, a white ring whose radius is reduced by half the
     * 3-unit stroke, and the speaker outline in the caller's paint, whose color and width it
     * overwrites. The centre uses integer division, so odd sizes shift it by half a pixel: size 45
     * gives centre 22 and ring radius 22 - 0.675 = 21.325.
     */
    private static void drawSpeakerBase(float scale, int size, Paint paint, Canvas canvas) {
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
        canvas.drawCircle(size / 2, size / 2, (size / 2) - (strokeWidth / 2.0f), paint3);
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
    }

    /**
     * The bitmap side is radius plus a tenth, truncated, and the disc spans radius / 10 to radius
     * on both axes. For radius 100 the bitmap is 110 px and the disc 90 px wide, leaving 10 px on
     * every side for the shadow. A radius below 1 gives a zero-sized bitmap, and createBitmap
     * throws IllegalArgumentException.
     */
    public static Bitmap createShadowCircle(int radius, int color) {
        Bitmap iconBitmap = null;
        Bitmap.Config config = Bitmap.Config.ARGB_8888;
        int bmWidth = (int) (radius + (radius / 10.0f));
        int bmHeight = (int) (radius + (radius / 10.0f));
        try {
            iconBitmap = Bitmap.createBitmap(bmWidth, bmHeight, config);
        } catch (OutOfMemoryError e) {
            DebugLog.d("cannot build play icon: OOME");
        }
        if (iconBitmap != null) {
            Canvas canvas = new Canvas(iconBitmap);
            Paint paint = new Paint();
            // Blur radius 2 px, no horizontal offset and 2 px down, in a fixed shadow color; the
            // disc itself takes the caller's color.
            paint.setShadowLayer(2.0f, 0.0f, 2.0f, -3355444);
            paint.setAntiAlias(true);
            paint.setColor(color);
            RectF rectF = new RectF(radius / 10.0f, radius / 10.0f, radius, radius);
            canvas.drawOval(rectF, paint);
        }
        return iconBitmap;
    }

    /**
     * Fills one seven-point outline on the grid: a head from the tip at (7, 50) back to x 48
     * between y 18 and 82, then a shaft from x 48 to 92 between y 35 and 65. For size 50 the tip
     * lands at (3.5, 25). No background disc is drawn, so the rest of the new bitmap stays
     * transparent.
     */
    public static Bitmap getBackIcon(int size) {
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
            paint.setStyle(Paint.Style.FILL);
            Canvas canvas = new Canvas(iconBitmap);
            paint.setStrokeWidth(3.0f * scale);
            paint.setColor(Color.WHITE);
            paint.setAntiAlias(true);
            Path path = new Path();
            path.setFillType(Path.FillType.EVEN_ODD);
            path.moveTo(48.0f * scale, 18.0f * scale);
            path.lineTo(7.0f * scale, 50.0f * scale);
            path.lineTo(48.0f * scale, 82.0f * scale);
            path.lineTo(48.0f * scale, 65.0f * scale);
            path.lineTo(92.0f * scale, 65.0f * scale);
            path.lineTo(92.0f * scale, 35.0f * scale);
            path.lineTo(48.0f * scale, 35.0f * scale);
            path.close();
            canvas.drawPath(path, paint);
        }
        return iconBitmap;
    }

    /**
     * Corners are integer fractions of size: for size 100, top is 25 + 3 = 28, bottom 72, the left
     * edge at x 36 and the tip at (76, 50). The 4 px stroke is not scaled, so on small icons it
     * thickens the triangle relative to the circle.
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
            // An OutOfMemoryError is logged and swallowed, and the method returns null. A size of
            // zero or less makes createBitmap throw IllegalArgumentException instead.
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
            paint2.setColor(Color.TRANSPARENT);
            canvas.drawPaint(paint2);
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

    /**
     * Draws the speaker base, then strokes an X of two diagonals spanning x 62..82 and y 40..60.
     * They use the white stroke that drawSpeakerBase left on the paint, so the transparent color
     * set first never reaches the canvas.
     */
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
            paint.setColor(Color.TRANSPARENT);
            paint.setStyle(Paint.Style.STROKE);
            Canvas canvas = new Canvas(iconBitmap);
            drawSpeakerBase(scale, size, paint, canvas);
            Path path = new Path();
            path.setFillType(Path.FillType.EVEN_ODD);
            path.moveTo(62.0f * scale, 40.0f * scale);
            path.lineTo(82.0f * scale, 60.0f * scale);
            path.moveTo(62.0f * scale, 60.0f * scale);
            path.lineTo(82.0f * scale, 40.0f * scale);
            canvas.drawPath(path, paint);
        }
        return iconBitmap;
    }

    /**
     * Draws the speaker base, then two open arcs in the white stroke that drawSpeakerBase left on
     * the paint.
     */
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
            // Concentric ovals centred at grid (62, 50) with radius 5 and 10. A start of 90
            // degrees with sweep -180 goes from the bottom through the right side to the top,
            // drawing right-facing half circles.
            RectF octaveOval = new RectF(57.0f * scale, 45.0f * scale, 67.0f * scale, 55.0f * scale);
            canvas.drawArc(octaveOval, 90.0f, -180.0f, false, paint);
            RectF quartOval = new RectF(52.0f * scale, 40.0f * scale, 72.0f * scale, 60.0f * scale);
            canvas.drawArc(quartOval, 90.0f, -180.0f, false, paint);
        }
        return iconBitmap;
    }
}
