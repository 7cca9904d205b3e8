/*
 * Refreshes the mute button's icon whenever the player posts a volume event.
 */
package unnamed;

final class VolumeEventListener extends VolumeEvent {
	final MuteButton owner;
	VolumeEventListener(final MuteButton mOwner) {
		this.owner = mOwner;
	}

	@Override
	public final void onEvent(final PlayerEvent e) {
		owner.refreshIcon();
	}
}
