/*
 * Base for the progress cards. It owns a title view and a message text view inside a root view,
 * sets their text either at once or with a fade-in, and fades them out together in hideViews. Any
 * text change or hide marks the next layout of the root view as animated, so onLayoutChange slides
 * the root from its old top to its new one instead of letting it jump.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public abstract class ProgressView implements View.OnLayoutChangeListener,
		ProgressController {

	private View rootView;
	TextView titleView;
	TextView messageView;
	private boolean animateNextLayout;

	static void runAction(Runnable action) {
		invokeRunnable(action);
	}

	public ProgressView(View rootView) {
		this.rootView = rootView;
		titleView = (TextView) rootView.findViewById(R.id.title);
		messageView = (TextView) rootView.findViewById(R.id.message);
		this.rootView.addOnLayoutChangeListener(this);
	}

	private static void invokeRunnable(Runnable runnable) {
		if (runnable != null) {
			runnable.run();
		}
	}

	private void setTextWithAnimation(final TextView view,
			View.OnClickListener clickListener, final Runnable runnable,
			final CharSequence text, boolean animate) {
		animateNextLayout = animate;

		// A null listener clears the click handler.
		view.setOnClickListener(clickListener != null ? SingleClickListener
				.wrap(clickListener) : null);

		if (animate) {
			final Runnable go = new Runnable() {
				@Override
				public void run() {
					view.setText(text);
					ViewAnimations.createFade(view, true, 750, 166)
							.withEndAction(runnable);
				}
			};
			go.run();
		} else {
			view.setText(text);
			view.setVisibility(View.VISIBLE);
			// The action runs right away here, whereas in the animated path it runs only when the
			// fade ends.
			invokeRunnable(runnable);
		}
	}

	public final void setButtons(View.OnClickListener clickListener,
			String message, String buttonMessage, boolean animate) {
		setTitle(message, null, animate);
		setTextWithAnimation(messageView, clickListener, null, buttonMessage,
				animate);
	}

	protected final void setTitle(CharSequence title, Runnable action,
			boolean animate) {
		setTextWithAnimation(titleView, null, action, title, animate);
	}

	public final void hideViews(Runnable runnable) {
		animateNextLayout = true;
		AnimatorSet animatorSet = new AnimatorSet();
		List<Animator> animators = new ArrayList<Animator>(2);
		if (titleView.getVisibility() == View.VISIBLE) {
			animators.add(ViewAnimations.createFadeOut(titleView));
		}
		if (messageView.getVisibility() == View.VISIBLE) {
			animators.add(ViewAnimations.createFadeOut(messageView));
		}
		// With nothing visible to fade, the action runs at once.
		if (animators.size() > 0) {
			animatorSet.addListener(new ProgressHideViewsListener(this, runnable));
			animatorSet.playTogether(animators);
			animatorSet.start();
		} else {
			invokeRunnable(runnable);
		}
	}

	@Override
	public void onLayoutChange(View v, int left, int top, int right,
			int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
		if (animateNextLayout) {
			animateNextLayout = false;
			// Offsets the root so that it first stays at its old place, then animates back to 0:
			// an old top of 200 and a new top of 150 give a translation of 50, which shrinks to 0
			// over 750 ms.
			rootView.setTranslationY(oldTop - top + rootView.getTranslationY());
			rootView.animate().setListener(null).translationY(0)
					.setDuration(750)
					.setInterpolator(ViewAnimations.defaultInterpolator)
					.withLayer();
		} else {
			// Layouts that are not animated drop any leftover offset.
			rootView.setTranslationY(0);
		}
	}

}
