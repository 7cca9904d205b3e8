/*
 * Restarts the loading display after the primary view's hide animation ends, unless the card has
 * been stopped.
 */
package unnamed;

import android.view.animation.Animation;

final class CycleRestartListener extends ViewAnimationEndListener {

	final LoadingMessageCard card;

	CycleRestartListener(LoadingMessageCard card) {
		this.card = card;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		if (!card.stopped) {
			card.showLoading();
		}
	}

}
