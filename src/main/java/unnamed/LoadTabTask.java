package unnamed;

final class LoadTabTask implements Runnable {

	final BrowserActivity activity;

	final Tab tab;

	LoadTabTask(BrowserActivity activity, Tab tab) {
		this.activity = activity;
		this.tab = tab;
	}

	@Override
	public final void run() {
		// Load the tab unless it is already loaded
		if (!tab.isLoaded()) {
			tab.restore();
		}
	}

}
