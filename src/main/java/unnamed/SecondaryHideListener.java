/*
 * Makes the secondary view invisible once its slide-in ends, so that the primary view, restarted
 * by CycleRestartListener, carries the message.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

final class SecondaryHideListener extends ViewAnimationEndListener {

	final LoadingMessageCard card;

	SecondaryHideListener(LoadingMessageCard card) {
		this.card = card;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		card.secondaryLoadingView.setVisibility(View.INVISIBLE);
	}

}
