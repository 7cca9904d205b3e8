/*
 * Waits for an animation to finish and then schedules a CollapseRunnable that receives this
 * listener and, through it, the owning AdChoicesView.
 */
package unnamed;

import android.os.Handler;
import android.view.animation.Animation;

final class AdChoicesExpandListener implements Animation.AnimationListener {
	final AdChoicesView owner;

	AdChoicesExpandListener(final AdChoicesView mOwner){
		this.owner = mOwner;
	}

	@Override
	public final void onAnimationEnd(final Animation animation) {
		// The Handler binds to the calling thread's Looper, so the runnable runs on that thread
		// three seconds after the animation ends.
		new Handler().postDelayed(new CollapseRunnable(this), 3000L);
	}

	@Override
	public final void onAnimationRepeat(final Animation animation) {

	}

	@Override
	public final void onAnimationStart(final Animation animation) {

	}
}
