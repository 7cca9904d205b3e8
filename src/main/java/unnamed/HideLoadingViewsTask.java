/*
 * Last step of the loading card. It removes the secondary bar's radial and message views and the
 * primary view, using createFade when finish asked for animation and setting them to GONE
 * otherwise, then runs the finish callback.
 */
package unnamed;

import android.view.View;

final class HideLoadingViewsTask implements Runnable {

	private final LoadingMessageCard card;

	HideLoadingViewsTask(LoadingMessageCard card) {
		this.card = card;
	}

	@Override
	public final void run() {
		LoadingMessageCard card = this.card;
		if (card.animated) {
			ViewAnimations.createFade(
					card.rootView.findViewById(R.id.secondary_actionbar_radial),
					false, 750, 166);
			ViewAnimations.createFade(card.rootView
					.findViewById(R.id.secondary_actionbar_message), false,
					750, 166);
			ViewAnimations.createFade(card.loadingView, false, 750, 166);
		} else {
			card.rootView.findViewById(R.id.secondary_actionbar_radial)
					.setVisibility(View.GONE);
			card.rootView.findViewById(R.id.secondary_actionbar_message)
					.setVisibility(View.GONE);
			card.loadingView.setVisibility(View.GONE);
		}
		// The callback runs as soon as the fades start, not when they end, and is skipped when
		// finish was given null.
		if (card.finishCallback != null) {
			card.finishCallback.run();
		}
	}

}
