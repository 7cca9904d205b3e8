package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

/**
 * The spinner of the news feed's pull-to-refresh view: three picture layers turned against each
 * other as the pull goes on (rotation), a disc in the middle and an arc with an arrow drawn
 * over it once the pull is long enough. The layer pictures are shared by all spinners.
 */
public final class RefreshSpinner {
    public static Bitmap reverseLayer;
    public static Bitmap baseLayer;
    public static Bitmap tiltedLayer;

    /** Degrees the base layer is turned; the other layers turn against it. */
    public float rotation;
    public int reverseOffsetX;
    public int reverseOffsetY;
    public int tiltedOffsetX;
    public int tiltedOffsetY;
    /** Width of the arc's square. */
    public final int arcSize;
    public final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final SpinnerDrawer arc = new SpinnerDrawer();

    private final Paint layerPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Matrix matrix = new Matrix();

    public RefreshSpinner(Context context) {
        arcSize = context.getResources().getDimensionPixelSize(R.dimen.refresh_spinner_size) / 2;
        arc.foregroundColor = Color.WHITE;
    }

    /** Draws the drawable at its own size into a new bitmap; null when that fails. */
    public static Bitmap renderToBitmap(Canvas canvas, Drawable drawable) {
        return SpinnerRenderer.renderToBitmap(canvas, drawable);
    }

    /** The colour of the middle disc and of the arc's background. */
    public final void setColor(int color) {
        centerPaint.setColor(color);
        arc.fillColor = color;
    }

    /**
     * Draws a layer centred in width by height, moved by the offsets and turned about its own
     * centre, with the given alpha.
     */
    public final void drawLayer(Canvas canvas, Bitmap layer, int width, int height, float rotation,
                                int offsetX, int offsetY, int alpha) {
        if (layer == null) {
            return;
        }
        int layerWidth = layer.getWidth();
        int layerHeight = layer.getHeight();
        matrix.setTranslate((width - layerWidth) / 2f + offsetX, (height - layerHeight) / 2f + offsetY);
        matrix.preRotate(rotation, layerWidth / 2f, layerHeight / 2f);
        layerPaint.setAlpha(alpha);
        canvas.drawBitmap(layer, matrix, layerPaint);
    }
}
