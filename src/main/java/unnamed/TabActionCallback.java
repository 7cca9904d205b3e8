/*
 * When the toast is dismissed, starts the stored download if there is one and otherwise opens a
 * new tab in the activity. The dismissal is reported as handled in both cases.
 */
package unnamed;

final class TabActionCallback implements ToastCallback {

	final BrowserActivity activity;
	final Download download;

	TabActionCallback(BrowserActivity activity, Download download) {
		this.activity = activity;
		this.download = download;
	}

	@Override
	public final void onShow() {
		return;
	}

	@Override
	public final boolean onDismiss() {
		// A null download is what selects the new-tab path.
		if (download != null) {
			AppContext.getDownloadManager().start(download, false);
		} else {
			activity.openNewTab();
		}
		return true;
	}

}
