/*
 * When the toast is dismissed, either starts the download at once or posts a ListItemHolder for it
 * on the event bus. The immediate flag chooses the path.
 */
package unnamed;

final class ConfirmCallback implements ToastCallback {

	final BrowserActivity activity;

	final boolean immediate;
	final Download download;

	ConfirmCallback(BrowserActivity activity, boolean immediate, Download download) {
		this.activity = activity;
		this.immediate = immediate;
		this.download = download;
	}

	@Override
	public final void onShow() {
		return;
	}

	@Override
	public final boolean onDismiss() {
		if (immediate) {
			AppContext.getDownloadManager().start(download, activity, false);
		} else {
			EventBus.post(new ListItemHolder(download));
		}
		// Reports the dismissal as handled on both paths.
		return true;
	}

}
