/*
 * When the result arrives, attaches the tab to the activity in the tab's own browsing mode. It
 * then posts DelayedHighlightTask on the action bar so the highlights toast appears 100 ms later.
 */
package unnamed;

final class PageLoadListener implements ResultListener2 {

	final BrowserActivity activity;

	final Tab tab;

	PageLoadListener(BrowserActivity activity, Tab tab) {
		this.activity = activity;
		this.tab = tab;
	}

	@Override
	public final void onResult(BitmapResource bitmap) {
		BrowsingMode browsingMode = tab.getBrowsingMode();
		activity.attachTab(browsingMode, tab);
		activity.actionBar.postDelayed(new DelayedHighlightTask(this), 100L);
	}

}
