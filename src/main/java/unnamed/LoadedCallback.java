/*
 * WaitForReadyTask registers this with ImageLoaderManager. A call to cancel removes the listener
 * and runs BrowserActivity.runAfterImagesReady.
 */
package unnamed;

final class LoadedCallback implements Cancelable {

	final WaitForReadyTask task;

	LoadedCallback(WaitForReadyTask task) {
		this.task = task;
	}

	@Override
	public final void cancel() {
		// Removed first so that this listener triggers the follow-up only once.
		ImageLoaderManager.removeListener(this);
		BrowserActivity.runAfterImagesReady();
	}

}
