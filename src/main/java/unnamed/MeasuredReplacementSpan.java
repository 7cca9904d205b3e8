package unnamed;

import android.graphics.Paint;
import android.text.style.ReplacementSpan;

/**
 * A replacement span that uses measure-based concepts.
 */
public abstract class MeasuredReplacementSpan extends ReplacementSpan {

    /**
     * Measure the size of the span.
     */
    public abstract int measureWidth(Paint paint, CharSequence text, int start, int end);

    /**
     * The returned width comes from measureWidth alone.
     */
    @Override
    public final int getSize(Paint paint, CharSequence text, int start, int end,
                             Paint.FontMetricsInt fm) {
        // Metrics are refreshed only when given and not all zero.
        if (fm != null && !(fm.ascent == 0 && fm.descent == 0 && fm.leading == 0
                && fm.bottom == 0 && fm.top == 0)) {
            // Fills fm with the paint's metrics so the line height matches the surrounding text.
            paint.getFontMetricsInt(fm);
        }
        return measureWidth(paint, text, start, end);
    }
}
