/*
 * Event bus listener that, on each compression mode change, refreshes the data savings fragment's
 * views first and then its history chart.
 */
package unnamed;

final class CompressionModeSubscriber {
	final DataSavingsFragment fragment;

	CompressionModeSubscriber(DataSavingsFragment fragment) {
		this.fragment = fragment;
	}

	@Subscribe
	public final void onCompressionModeChanged(CompressionModeEvent event) {
		fragment.updateViews();
		fragment.updateDataHistory();
	}
}
