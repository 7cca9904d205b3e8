/*
 * Copies the tracker's progress into the progress view on each step, skipping zero or negative
 * values so that the level is not set back.
 */
package unnamed;

final class ProgressSyncTask implements Runnable {

	private final UpgradeFragment fragment;

	ProgressSyncTask(UpgradeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		UpgradeFragment fragment = this.fragment;
		float progress = fragment.progressTracker.getProgress();
		if (progress > 0) {
			fragment.progressView.setProgress(progress);
		}
	}

}
