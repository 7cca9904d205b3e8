package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.opera.android.OmniBar;

/**
 * The span over the "https://" of the omnibar's URL: it shows that part of the text by fraction,
 * from nothing (0, collapsed and invisible) to all of it (1); FocusWatcher animates the fraction
 * as the URL field gains or loses the focus.
 */
public final class SpanHelper extends MeasuredReplacementSpan {
    final OmniBar bar;
    public float fraction;
    public float animatedFraction;

    public SpanHelper(OmniBar bar) {
        this.bar = bar;
    }

    @Override
    public final int measureWidth(Paint paint, CharSequence text, int start, int end) {
        return Math.round(paint.measureText(text, start, end) * fraction);
    }

    @Override
    public final void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        if (fraction <= 0f) {
            return;
        }
        int alpha = paint.getAlpha();
        paint.setAlpha(Math.round(alpha * fraction));
        canvas.drawText(text, start, end, x, y, paint);
        paint.setAlpha(alpha);
    }
}
