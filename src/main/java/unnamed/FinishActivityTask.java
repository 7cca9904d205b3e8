/*
 * Tells the host activity that the upgrade finished, and skips the call when the fragment no
 * longer has an activity; the host activity must implement UpgradeHost.
 */
package unnamed;

import android.app.Activity;

final class FinishActivityTask implements Runnable {

	private final UpgradeFragment fragment;

	FinishActivityTask(UpgradeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		Activity activity = fragment.getActivity();
		if (activity != null) {
			((UpgradeHost) activity).onUpgradeFinished();
		}
	}

}
