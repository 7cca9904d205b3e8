package unnamed;

/**
 * Passes the popup result to the queued popup's listener as DISMISSED, ACCEPTED or DECLINED.
 */
final class PopupResultCallback implements NotificationBarToggle {
	final PrivacyPolicy owner;
	final ToggleItem2 popupSource;

	PopupResultCallback(PrivacyPolicy owner, ToggleItem2 source) {
		this.owner = owner;
		popupSource = source;
	}

	@Override
	public final void onDismissed() {
		ToggleItem2 popup = popupSource;
		popup.listener.onOutcome(PopupOutcome.DISMISSED);
	}

	@Override
	public final void onResult(boolean enable) {
		ToggleItem2 popup = popupSource;
		popup.listener.onOutcome(enable ? PopupOutcome.ACCEPTED : PopupOutcome.DECLINED);
	}

}
