package unnamed;

import android.graphics.Paint;

/**
 * The text field of a compressed page that is being edited inline: the paint that the page draws
 * its text with and the field's rectangle in page coordinates (x, y, width, height).
 */
public final class TextLayoutParams {
    public final Paint paint;
    public final int x;
    public final int y;
    public final int width;
    public final int height;

    public TextLayoutParams(Paint paint, int x, int y, int width, int height) {
        this.paint = paint;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    /**
     * The text size, in pixels, for the field shown screenHeight pixels high: the page's text size
     * scaled as the field is. For example, 16 px text in a 20 px field shown 40 px high gives 32.
     */
    public final int textSizeFor(int screenHeight) {
        if (height <= 0) {
            return Math.round(paint.getTextSize());
        }
        return Math.round(paint.getTextSize() * screenHeight / height);
    }
}
