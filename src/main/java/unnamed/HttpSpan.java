/*
 * A span that reports zero width and draws nothing for any text range it is given.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

public final class HttpSpan extends MeasuredReplacementSpan {
    private HttpSpan() {}

    public HttpSpan(byte b) {
        this();
    }

    @Override
    public final int measureWidth(Paint paint, CharSequence text, int start, int end) {
        return 0;
    }

    @Override
    public final void draw(Canvas canvas, CharSequence charSequence, int start, int end, float x, int top, int y, int bottom, Paint paint) {
    }
}
