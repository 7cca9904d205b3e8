/*
 * Cancels a view's pending ViewPropertyAnimator and restores translationX 0 and alpha 1, either
 * for one view or for each view in an array.
 */
package unnamed;

import android.view.View;

public final class TransitionUtils {

    static void resetView(View view) {
        view.animate().cancel();
        view.setTranslationX(0.0f);
        view.setAlpha(1.0f);
    }

    static void resetViews(View[] views) {
        for (View view : views) {
            resetView(view);
        }
    }
}
