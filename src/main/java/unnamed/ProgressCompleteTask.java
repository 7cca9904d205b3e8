/*
 * Runs when tracking completes: fills the progress view, then asks it to finish with animation and
 * afterwards tell the host activity.
 */
package unnamed;

final class ProgressCompleteTask implements Runnable {

	private final UpgradeFragment fragment;

	ProgressCompleteTask(UpgradeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		UpgradeFragment fragment = this.fragment;
		fragment.progressView.setProgress(1.0F);
		fragment.progressView.finish(new FinishActivityTask(fragment), true);
	}

}
