/*
 * Restarts the upgrade after a retry. It returns early once the fragment is detached, not added or
 * being removed; otherwise it reinitialises the locale and starts a push as needed, then shows
 * progress and starts tracking.
 */
package unnamed;

final class ResumeUpgradeTask implements Runnable {

	private final UpgradeFragment fragment;

	ResumeUpgradeTask(UpgradeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		UpgradeFragment fragment = this.fragment;
		if (fragment.isDetached() || !fragment.isAdded()
				|| fragment.isRemoving()) {
			return;
		}

		if (LocaleManager.isUsingFallback()) {
			LocaleManager.init(fragment.getActivity());
		}

		if (PushContentScheduler.getPushState() == PushState.IDLE) {
			PushContentScheduler.tryStartPush();
		}

		fragment.progressView.show();
		fragment.startTracking();
	}

}
