/*
 * Fades views in on appear and out on disappear by animating TransitionViewHelper's translation
 * alpha. captureStartValues records the view's current alpha, so an interrupted fade continues
 * from where it stopped. createAnimator sets the start value, animates to the end value and
 * registers a FadeEndListener on the transition that resets the view afterwards. onDisappear saves
 * the view's other properties first, and that listener restores them.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

public final class FadeTransition extends VisibilityTransition {
	private static final String PROPNAME_TRANSLATION_ALPHA = "android:fade:transitionAlpha";

	public FadeTransition() {}

	public FadeTransition(int fadingMode) {
		// Any bit above the lowest two is rejected: 3 passes, while 4 throws.
		if ((fadingMode & ~3) != 0) {
			throw new IllegalArgumentException("Only MODE_IN and MODE_OUT flags are allowed");
		}
		this.mode = fadingMode;
	}

	/**
	 * Falls back to the default when no values were captured or the key is absent.
	 */
	private static float getTransitionAlpha(ViewValues values, float defaultValue) {
		if (values != null) {
			Float alpha = (Float) values.values.get(PROPNAME_TRANSLATION_ALPHA);
			if (alpha != null) {
				return alpha;
			}
		}
		return defaultValue;
	}

	private Animator createAnimator(final View view, float startAlpha, float endAlpha) {
		// Equal ends give no animator and register no end listener.
		if (startAlpha == endAlpha) {
			return null;
		}
		TransitionViewHelper.setTranslationAlpha(view, startAlpha);
		final Animator animator = ObjectAnimator
				.ofFloat(view, TransitionViewHelper.TRANSLATION_ALPHA, endAlpha);
		// Adds one end listener per animated view, so every faded view gets reset.
		LayerTypeListener.attach(animator, view, false);
		addListener(new FadeEndListener(this, view));
		return animator;
	}

	@Override public final Animator onAppear(final View view, ViewValues startValues) {
		float startAlpha = getTransitionAlpha(startValues, 0);
		// A captured alpha of 1 would give no visible fade-in, so start from transparent.
		if (startAlpha == 1) {
			startAlpha = 0;
		}
		return createAnimator(view, startAlpha, 1);
	}

	@Override public final void captureStartValues(final ViewValues transitionValues) {
		super.captureStartValues(transitionValues);
		Float value = TransitionViewHelper.getTranslationAlpha(transitionValues.view);
		transitionValues.values.put(PROPNAME_TRANSLATION_ALPHA, value);
	}

	@Override public final Animator onDisappear(final View view, ViewValues startValues) {
		// Must run before the animation, because FadeEndListener restores what is saved here.
		TransitionViewHelper.saveNonTranslations(view);
		float startAlpha = getTransitionAlpha(startValues, 1);
		return createAnimator(view, startAlpha, 0);
	}
}
