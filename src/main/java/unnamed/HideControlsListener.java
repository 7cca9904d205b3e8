/*
 * Passed to the player's initExtraView; any value it receives hides the holder's controls
 * container.
 */
package unnamed;

final class HideControlsListener implements ValueConsumer {

	private final NewsCardHolder holder;

	HideControlsListener(NewsCardHolder holder) {
		this.holder = holder;
	}

	@Override
	public final void accept(Object o) {
		holder.hideControls();
	}
}
