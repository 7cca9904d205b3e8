/*
 * Handles a tap on the banner text. It posts a LinkClickEvent with the parsed URL to the player,
 * then looks up a click action for the context, placement and URL and performs it if one is found.
 * Without a player, the tap does nothing.
 */
package unnamed;

import android.net.Uri;
import android.view.View;

import java.util.HashMap;

final class TextClickListener implements View.OnClickListener {
	final ClickableTextBanner owner;
	TextClickListener(final ClickableTextBanner mOwner) {
		owner = mOwner;
	}

	@Override
	public final void onClick(final View v) {
		if (owner.player != null) {
			final Uri parsed = Uri.parse(owner.url);
			owner.player.events.post(new LinkClickEvent(parsed));

			// The map passed in is new and empty; a null result means no action fits and the tap
			// only posts the event.
			final ClickAction action = ClickActions.get(owner.getContext(), this.owner.adContext, this.owner.placement, parsed, new HashMap<String, String>());
			if (action != null) {
				action.perform();
			}
		}
	}
}
