/*
 * Runs once when a fade ends: it resets the view's alpha to 1, restores the state saved before a
 * fade-out, and unregisters itself.
 */
package unnamed;

import android.view.View;

final class FadeEndListener extends NoOpListener2 {
	final FadeTransition outer;
	final View target;

	FadeEndListener(FadeTransition fadeTransition, View view) {
        outer = fadeTransition;
        target = view;
    }

	@Override public final void onTransitionEnd(SceneTransition transition) {
		TransitionViewHelper.setTranslationAlpha(target, 1);
		TransitionViewHelper.restoreNonTranslations(target);
		// Removing itself keeps the listener from firing again if the transition is reused.
		transition.removeListener(this);
	}
}
