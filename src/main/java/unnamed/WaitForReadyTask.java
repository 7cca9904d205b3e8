package unnamed;

final class WaitForReadyTask implements Runnable {

	final BrowserActivity activity;

	WaitForReadyTask(BrowserActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// Runs at once when idle; otherwise waits for the loader.
		if (ImageLoader.isIdle()) {
			BrowserActivity.runAfterImagesReady();
		} else {
			ImageLoader.addListener(new LoadedCallback(this));
		}
	}

}
