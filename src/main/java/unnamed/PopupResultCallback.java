package unnamed;

/**
 * Passes the popup result to the queued popup's listener as CANCEL, POSITIVE or NEGATIVE.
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
		popup.callback.onChoice(DialogChoice.CANCEL);
	}

	@Override
	public final void onResult(boolean enable) {
		ToggleItem2 popup = popupSource;
		popup.callback.onChoice(enable ? DialogChoice.POSITIVE : DialogChoice.NEGATIVE);
	}

}
