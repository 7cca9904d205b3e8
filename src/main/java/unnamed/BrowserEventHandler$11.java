/*
 * Snackbar callback whose action opens the news feed view with no item id, but only for a
 * signed-in user whose news feed is active.
 */
package unnamed;

final class BrowserEventHandler$11 implements SnackbarCallback {
	final BrowserEventHandler handler;

	BrowserEventHandler$11(BrowserEventHandler handler) {
		this.handler = handler;
	}

	@Override public final void onAction() {
		AppContext.getAccountState();
		if (AccountState.isSignedIn() && FeedUtils.isNewsFeedActive()) {
			FeedUtils.showItem((String) null, false);
		}
	}

	@Override public final void onDismissed(int event) {
	}
}
