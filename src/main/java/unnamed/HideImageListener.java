/*
 * Hides the whole image view, not just the image, whenever the player posts a hide event.
 */
package unnamed;

import android.view.View;

final class HideImageListener extends PlayerEventSubscriber<HideEvent> {
	final AdImageView owner;

	HideImageListener(final AdImageView o){
		this.owner = o;
	}

	@Override
	public final Class<HideEvent> getEventType() {
		return HideEvent.class;
	}

	@Override
	public final void onEvent(final PlayerEvent e) {
		owner.setVisibility(View.GONE);
	}
}
