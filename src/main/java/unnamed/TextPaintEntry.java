/*
 * Holds a per-style antialiased paint set to the screen density and the style's text size and
 * typeface, plus font metrics and a line height that the text elements fill lazily.
 */
package unnamed;

import android.graphics.Paint;
import android.text.TextPaint;

final class TextPaintEntry {

    final TextPaint paint;
    Paint.FontMetricsInt metrics;
    /**
     * -1 marks the line height as not yet read.
     */
    int lineHeight = -1;

    public TextPaintEntry(TextStyle style) {
        paint = new TextPaint();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.density = ScreenUtil.getDensity();
        paint.setTextSize(style.textSize);
        paint.setTypeface(style.typeface);
    }
}
