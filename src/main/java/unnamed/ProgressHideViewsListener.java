package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * After the fade-out, title and message become GONE, which collapses the layout and triggers the
 * animated slide. The callback runs after that.
 */
final class ProgressHideViewsListener extends AnimatorListenerAdapter {

	final ProgressView progressView;
	final Runnable callback;

	ProgressHideViewsListener(ProgressView progressView, Runnable callback) {
		this.progressView = progressView;
		this.callback = callback;
	}

	@Override
	public final void onAnimationEnd(Animator animation) {
		super.onAnimationEnd(animation);
		progressView.titleView.setVisibility(View.GONE);
		progressView.messageView.setVisibility(View.GONE);
		ProgressView.runAction(callback);
	}

}
