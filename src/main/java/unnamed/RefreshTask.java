/*
 * Calls BrowserActivity.refreshState on the stored activity each time it runs.
 */
package unnamed;

final class RefreshTask implements Runnable {

	final BrowserActivity activity;

	RefreshTask(BrowserActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		BrowserActivity.refreshState(activity);
	}

}
