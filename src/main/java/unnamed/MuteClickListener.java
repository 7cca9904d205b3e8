package unnamed;

import android.view.View;

/**
 * Toggles between full and zero volume.
 */
final class MuteClickListener implements View.OnClickListener {
	final MuteButton owner;
	MuteClickListener(final MuteButton mOwner){
		this.owner = mOwner;
	}
	@Override
	public final void onClick(final View v) {
		if (owner.host != null) {
			// If we are already muted, set the volume to full, otherwise mute
			if (owner.isMuted()) {
				owner.host.setVolume(1f);
			} else {
				owner.host.setVolume(0f);
			}
			// Refreshed directly so the icon updates even without a volume event.
			owner.refreshIcon();
		}
	}
}
