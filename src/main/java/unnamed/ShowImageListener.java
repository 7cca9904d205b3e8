/*
 * Makes the whole image view visible again whenever the player posts a show event.
 */
package unnamed;

import android.view.View;

final class ShowImageListener extends PlayerEventSubscriber<ShowEvent> {
	final AdImageView owner;

	ShowImageListener(final AdImageView o){
		this.owner = o;
	}

	@Override
	public final Class<ShowEvent> getEventType() {
		return ShowEvent.class;
	}

	@Override
	public final void onEvent(final PlayerEvent e) {
		owner.setVisibility(View.VISIBLE);
	}
}
