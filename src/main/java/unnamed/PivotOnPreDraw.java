/*
 * Sets a view's pivot from fractions of its width and height. When the view has no size yet, the
 * work waits for its next pre-draw pass; the listener holds the view weakly and removes itself
 * after one use.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

final class PivotOnPreDraw implements ViewTreeObserver.OnPreDrawListener {
    private final WeakReference<View> viewRef;
    private final float pivotXFraction;
    private final float pivotYFraction;

    private PivotOnPreDraw(final View view, final float pivotXFraction, final float pivotYFraction) {
        this.viewRef = new WeakReference<View>(view);
        this.pivotXFraction = pivotXFraction;
        this.pivotYFraction = pivotYFraction;
    }

    /**
     * Defers only when both width and height are 0. Example: fractions 1 and 0 on a 300 by 200
     * view give the pivot (300, 0) at once.
     */
    public static void applyPivotWhenReady(final View view, final float n, final float n2) {
        if (view.getWidth() == 0 && view.getHeight() == 0) {
            view.getViewTreeObserver().addOnPreDrawListener(new PivotOnPreDraw(view, n, n2));
        }
        else {
            applyPivot(view, n, n2);
        }
    }

    private static void applyPivot(final View view, final float n, final float n2) {
        view.setPivotX((int)(n * view.getWidth()));
        view.setPivotY((int)(n2 * view.getHeight()));
    }

    @Override
    public final boolean onPreDraw() {
        final View view = this.viewRef.get();
        if (view == null) {
            return false;
        }
        applyPivot(view, this.pivotXFraction, this.pivotYFraction);
        view.getViewTreeObserver().removeOnPreDrawListener(this);
        return true;
    }
}
