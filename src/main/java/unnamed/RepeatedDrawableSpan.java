/*
 * Replaces a span of text with one drawable repeated side by side, padded on both ends and
 * centered vertically.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

public final class RepeatedDrawableSpan extends MeasuredReplacementSpan {

    private final Drawable drawable;

    private final int repeatCount, padding;

    public RepeatedDrawableSpan(Drawable drawable, int repeatCount, int padding) {
        this.drawable = drawable;
        this.repeatCount = repeatCount;
        this.padding = padding;
    }

    @Override
    public final int measureWidth(Paint paint, CharSequence text, int start, int end) {
        // For example, a 10px drawable repeated 3 times with padding 4 measures 10 × 3 + 4 × 2 =
        // 38px.
        return drawable.getIntrinsicWidth() * repeatCount + padding * 2;
    }

    @Override
    public final void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom,
                           Paint paint) {

        int spaceBeforeDrawable = (int) x + padding;
        // The vertical offset centers the drawable in the line. For example, top 0, bottom 40 and
        // height 20 give round(10) + 0 = 10.
        int spaceBelowDrawable = Math.round((bottom - top - drawable.getIntrinsicHeight()) / 2f) + top;
        int digitWidth = drawable.getIntrinsicWidth();

        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());

        // The translations accumulate across the loop, so save and restore keep them from leaking
        // into later drawing.
        canvas.save();
        canvas.translate(spaceBeforeDrawable, spaceBelowDrawable);
        for (int i = 0; i < repeatCount; i++) {
            drawable.draw(canvas);
            // Moving drawn coordinates for the next copy
            canvas.translate(digitWidth, 0f);
        }
        canvas.restore();
    }
}
