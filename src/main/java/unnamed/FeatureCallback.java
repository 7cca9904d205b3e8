/*
 * Clears the activity's pending path once a snackbar ends, either through its action or through
 * any other dismissal.
 */
package unnamed;

final class FeatureCallback implements SnackbarCallback {

	final BrowserActivity activity;

	FeatureCallback(BrowserActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onAction() {
		BrowserActivity.clearPendingPath();
	}

	@Override
	public final void onDismissed(int reason) {
		// Dismissals by an action click are left to onAction.
		if (reason != SnackbarDismissReason.ACTION_CLICKED) {
			BrowserActivity.clearPendingPath();
		}
	}

}
