/*
 * Marks the ad-choices badge as collapsed once the collapse animation ends, so the next press
 * expands it again instead of opening the URL.
 */
package unnamed;

import android.view.animation.Animation;

final class CollapseListener implements Animation.AnimationListener {
	final AdChoicesView owner;

	CollapseListener(final AdChoicesView mOwner) {
		this.owner = mOwner;
	}

	@Override
	public final void onAnimationEnd(final Animation animation) {
		this.owner.expanded = false;
	}

	@Override
	public final void onAnimationRepeat(final Animation animation) {

	}

	@Override
	public final void onAnimationStart(final Animation animation) {

	}
}
