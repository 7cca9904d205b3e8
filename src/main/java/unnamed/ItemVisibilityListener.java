/*
 * Relays the model's visible-percent updates to the holder; the item argument is ignored, because
 * each holder registers its own listener.
 */
package unnamed;

final class ItemVisibilityListener implements PercentListener {

	private final AbstractVideoCardHolder holder;

	ItemVisibilityListener(AbstractVideoCardHolder holder) {
		this.holder = holder;
	}

	@Override
	public final void onPercentChanged(AdapterItem item, int percent) {
		holder.onVisiblePercentChanged(percent);
	}
}
