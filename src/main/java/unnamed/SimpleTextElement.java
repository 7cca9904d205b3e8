/*
 * Draws single-line text with Canvas.drawText, for when neither a boring layout nor a StaticLayout
 * applies. measure trims the text and, if it is too wide, cuts it by a proportional estimate and
 * appends an ellipsis. draw paints that shortened string. The element serves as its own
 * TextMetrics, with one line and a baseline taken from the font's top metric, cached in the shared
 * paint entry.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.view.ViewGroup.LayoutParams;

final class SimpleTextElement extends TextElement implements TextMetrics {

    private String displayText;
    private int baselineOffset = -1;

    SimpleTextElement(Context context, String text, TextStyle style) {
        super(context, text, style);
        displayText = text;
    }

    @Override
    public final int getLineCount() {
        return 1;
    }

    @Override
    protected void measure(int widthSize, int heightSize) {
        // EMPTY or a zero side collapses to 0x0, which draw then skips.
        if (this == EMPTY || widthSize == 0 || heightSize == 0) {
            super.measure(0, 0);
            return;
        }
        TextPaint paint = getPaint();
        displayText = text.trim();
        int textWidth = (int) paint.measureText(displayText);
        if (widthSize != LayoutParams.MATCH_PARENT && textWidth > widthSize) {
            String ellipsis = "…";
            int ellipsisWidth = (int) getPaint().measureText(ellipsis);
            // Estimates how many characters fit by assuming equal widths. With width 100, an
            // ellipsis 10 wide and 40 chars measuring 200 px, (90*40)/200 gives 18 characters.
            int available = (widthSize - ellipsisWidth) * displayText.length() / textWidth;
            // If not even one character fits, only the ellipsis is shown.
            if (available > 0) {
                displayText = displayText.substring(0, available).trim() + ellipsis;
            } else {
                displayText = ellipsis;
            }
        } else {
            // Unconstrained or fitting text takes its exact measured width.
            widthSize = textWidth;
        }
        // The height is the text size in pixels.
        super.measure(widthSize, (int) paint.getTextSize());
    }

    @Override
    public final void draw(int currentX, int currentY, Canvas canvas, int[] state) {
        if (this != EMPTY && measuredHeight != 0) {
            TextPaint paint = getPaint();
            style.applyColor(paint, state);

            // drawText takes a baseline, so passing the box's bottom puts the text's baseline
            // there.
            canvas.drawText(displayText, currentX, currentY + measuredHeight, paint);
        }
    }

    @Override
    public final int getBaseline() {
        // -1 marks not computed. The font metrics are shared per style in the cache entry, so each
        // entry fills them at most once.
        if (baselineOffset < 0) {
            TextPaintCache cache = paintCache;
            TextStyle style = this.style;
            UiThreads.init();
            TextPaintEntry entry = cache.getEntry(style);
            if (entry.metrics == null) {
                entry.metrics = new Paint.FontMetricsInt();
                entry.paint.getFontMetricsInt(entry.metrics);
            }
            // FontMetricsInt.top is negative (above the baseline), so negating it gives the
            // distance from the top to the baseline.
            baselineOffset = -entry.metrics.top;
        }
        return baselineOffset;
    }

    @Override
    final TextMetrics getMetrics() {
        // EMPTY reports zero lines, so TileLayout skips drawing it.
        return this == EMPTY ? EMPTY_METRICS : this;
    }

    @Override
    final void awaitLayout() {

    }
}
