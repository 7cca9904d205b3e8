/*
 * Interpolates each edge of two Rects linearly by fraction, for use in animations.
 */
package unnamed;

import android.animation.TypeEvaluator;
import android.graphics.Rect;

final class RectEvaluator implements TypeEvaluator {
    private Rect reusableRect;

    @Override
    public final Object evaluate(float fraction, Object startRect, Object endRect) {
        Rect start = (Rect) startRect;
        Rect end = (Rect) endRect;
        
        // The cast truncates toward zero. For example, left going from 10 to 30 gives 20 at 0.5,
        // and at 0.33 gives 10 + (int) 6.6 = 16.
        int left = start.left + (int) (fraction * (end.left - start.left));
        int top = start.top + (int) (fraction * (end.top - start.top));
        int right = start.right + (int) (fraction * (end.right - start.right));
        int bottom = start.bottom + (int) (fraction * (end.bottom - start.bottom));
        
        // When no reusable rect is held, each call returns a new Rect.
        if (this.reusableRect == null) {
            return new Rect(left, top, right, bottom);
        }
        
        this.reusableRect.set(left, top, right, bottom);
        return this.reusableRect;
    }
}
