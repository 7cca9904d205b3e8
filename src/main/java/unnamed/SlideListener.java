/*
 * Hides the keyboard for a view as soon as a swipe reports negative progress.
 */
package unnamed;

import android.view.View;

final class SlideListener implements ProgressCallback {
    private final View view;

    SlideListener(View view) {
        this.view = view;
    }

    @Override
    public final void setProgress(float progress) {
        View view = this.view;
        // Zero or positive progress does nothing.
        if (progress < 0.0f) {
            ViewUtils.hideKeyboard(view);
        }
    }
}
