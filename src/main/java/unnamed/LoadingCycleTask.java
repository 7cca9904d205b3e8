/*
 * Runs one step of the message cycle on the UI thread. Each step cancels the dot animation, slides
 * the secondary view in with the current message and slides the primary view out, then reposts
 * itself 2000 ms later. Once finish has been requested, the step instead switches to the final
 * message and posts HideLoadingViewsTask 2500 ms later rather than reposting.
 */
package unnamed;

import android.view.View;

final class LoadingCycleTask implements Runnable {

	final LoadingMessageCard card;

	LoadingCycleTask(LoadingMessageCard card) {
		this.card = card;
	}

	@Override
	public final void run() {
		if (card.finishRequested) {
			card.finalShown = true;

			// stops the current loading animation
			card.loadingView.scaleController.cancelAnimation();
			card.loadingView.leadingDot.setVisibility(View.INVISIBLE);
			card.loadingView.iconView.setVisibility(View.VISIBLE);

			if (card.finalShown) {
				card.secondaryLoadingView.hide();
			}

			card.secondaryLoadingView.setVisibility(View.VISIBLE);
			card.secondaryLoadingView.setMessage(card.getCurrentMessage());
			card.secondaryLoadingView.startAnimation(card.showAnimation);
			card.loadingView.startAnimation(card.hideAnimation);

			// and finally, hide everything
			UiThreads.postDelayed(new HideLoadingViewsTask(card), 2500);
		} else {
			// stops the current loading animation
			card.loadingView.scaleController.cancelAnimation();
			card.loadingView.leadingDot.setVisibility(View.INVISIBLE);
			card.loadingView.iconView.setVisibility(View.VISIBLE);

			// Wraps back to the first message: with eight messages, index 7 becomes 0.
			card.messageIndex = (++card.messageIndex) % card.messages.size();

			if (card.finalShown) {
				card.secondaryLoadingView.hide();
			}

			card.secondaryLoadingView.setVisibility(View.VISIBLE);
			card.secondaryLoadingView.setMessage(card.getCurrentMessage());
			card.secondaryLoadingView.startAnimation(card.showAnimation);
			card.loadingView.startAnimation(card.hideAnimation);

			UiThreads.postDelayed(this, 2000);
		}
	}

}
