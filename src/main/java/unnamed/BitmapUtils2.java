package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

/**
 * Canvas and bitmap drawing helpers: filled rectangles, borders, rounded shapes and circle crops.
 * Drawing happens on the UI thread, so one paint is shared.
 */
public final class BitmapUtils2 {
    private static final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private static final RectF rect = new RectF();

    private BitmapUtils2() {
    }

    private static Paint fill(int color) {
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        return paint;
    }

    public static void fillRect(float left, float top, float right, float bottom, Canvas canvas, int color) {
        canvas.drawRect(left, top, right, bottom, fill(color));
    }

    public static void drawRect(float left, float top, float right, float bottom, Canvas canvas, int color) {
        fillRect(left, top, right, bottom, canvas, color);
    }

    /**
     * Draws the edges of the rectangle inside it, each as wide as given (0 leaves that edge out).
     */
    public static void drawRect(float left, float top, float right, float bottom,
            float leftWidth, float topWidth, float rightWidth, float bottomWidth, Canvas canvas, int color) {
        Paint p = fill(color);
        if (leftWidth > 0) canvas.drawRect(left, top, left + leftWidth, bottom, p);
        if (topWidth > 0) canvas.drawRect(left, top, right, top + topWidth, p);
        if (rightWidth > 0) canvas.drawRect(right - rightWidth, top, right, bottom, p);
        if (bottomWidth > 0) canvas.drawRect(left, bottom - bottomWidth, right, bottom, p);
    }

    public static void drawBorder(float left, float top, float right, float bottom,
            float leftWidth, float topWidth, float rightWidth, float bottomWidth, Canvas canvas, int color) {
        drawRect(left, top, right, bottom, leftWidth, topWidth, rightWidth, bottomWidth, canvas, color);
    }

    /**
     * Fills the four corners outside a rounded rectangle, with one radius per corner (top left,
     * top right, bottom right, bottom left).
     */
    public static void drawCorners(float left, float top, float right, float bottom,
            float topLeft, float topRight, float bottomRight, float bottomLeft, Canvas canvas, int color) {
        Path path = new Path();
        path.setFillType(Path.FillType.EVEN_ODD);
        path.addRect(left, top, right, bottom, Path.Direction.CW);
        rect.set(left, top, right, bottom);
        path.addRoundRect(rect, new float[]{topLeft, topLeft, topRight, topRight,
                bottomRight, bottomRight, bottomLeft, bottomLeft}, Path.Direction.CW);
        canvas.drawPath(path, fill(color));
    }

    public static void drawRoundedRect(Canvas canvas, float width, float height, float radius, int color) {
        rect.set(0, 0, width, height);
        canvas.drawRoundRect(rect, radius, radius, fill(color));
    }

    /**
     * A ring of the given colour and width around the circle inscribed in the rectangle.
     */
    public static void drawShadow(Canvas canvas, float left, float top, float right, float bottom,
            float radius, int color, float width) {
        Paint p = fill(color);
        p.setStyle(Paint.Style.STROKE);
        p.setStrokeWidth(width);
        canvas.drawCircle((left + right) / 2f, (top + bottom) / 2f, radius - width / 2f, p);
    }

    /**
     * The bitmap scaled to width x height with its corners rounded by radius.
     */
    public static Bitmap roundCorners(float radius, Bitmap source, int width, int height) {
        if (source == null || width <= 0 || height <= 0) {
            return null;
        }
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        BitmapShader shader = new BitmapShader(Bitmap.createScaledBitmap(source, width, height, true),
                Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        p.setShader(shader);
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, p);
        return out;
    }

    /**
     * The bitmap scaled to width x height and cut to a circle of the given radius.
     */
    public static Bitmap cropCircle(float radius, Bitmap source, int width, int height) {
        if (source == null || width <= 0 || height <= 0) {
            return null;
        }
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        p.setShader(new BitmapShader(Bitmap.createScaledBitmap(source, width, height, true),
                Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawCircle(width / 2f, height / 2f, radius, p);
        return out;
    }
}
