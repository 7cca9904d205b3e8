/*
 * Runs BrowserActivity.runAfterImagesReady at once when the image loader is idle. Otherwise it
 * registers a LoadedCallback that runs the same step later.
 */
package unnamed;

final class WaitForReadyTask implements Runnable {

	final BrowserActivity activity;

	WaitForReadyTask(BrowserActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		if (ImageLoaderManager.isIdle()) {
			BrowserActivity.runAfterImagesReady();
		} else {
			ImageLoaderManager.addListener(new LoadedCallback(this));
		}
	}

}
