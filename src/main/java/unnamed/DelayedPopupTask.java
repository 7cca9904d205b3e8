package unnamed;

public final class DelayedPopupTask implements Runnable {
	final PrivacyPolicy owner;
	final Tab tab;

	public DelayedPopupTask(PrivacyPolicy owner, Tab tab) {
		this.owner = owner;
		this.tab = tab;
	}

	@Override
	public final void run() {
		PrivacyPolicy owner = this.owner;
		// Cleared first, so showAutoRegisterPopup does not cancel a task that has already run.
		owner.pendingAction = null;

		if (owner.pendingPopup != null) {
			Tab tab = this.tab;
			// A closed tab or a missing user reports CANCEL instead of showing the popup.
			if (tab.isClosed() || !PrivacyPolicy.hasActiveUser()) {
				ToggleItem2 popup = owner.pendingPopup;
				popup.callback.onChoice(DialogChoice.CANCEL);
			} else {
				((TabImpl) tab).navigationHost.showDialog(tab, owner.pendingPopup, false);
			}
		}
	}
}
