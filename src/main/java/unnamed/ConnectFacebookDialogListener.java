/*
 * Handles both buttons of the connect-to-Facebook dialog, and every click dismisses it. Only the
 * positive button enables push and/or the Facebook speed dial and then opens the Facebook mobile
 * site in a new tab. The enabling step runs at once when a user is active; otherwise it is queued
 * on the privacy policy's pending tasks to run later.
 */
package unnamed;

import android.content.DialogInterface;

final class ConnectFacebookDialogListener implements DialogInterface.OnClickListener {
	final boolean enablePush;
	final boolean enableSpeedDial;

	ConnectFacebookDialogListener(final boolean pushEnabled, final boolean speedDialEnabled) {
		enablePush = pushEnabled;
		enableSpeedDial = speedDialEnabled;
	}

	@Override
	public final void onClick(final DialogInterface dialogInterface, final int which) {
		dialogInterface.dismiss();
		if (which == DialogInterface.BUTTON_POSITIVE) {
			final PrivacyPolicy privacyPolicy = AppContext.getPrivacyPolicy();
			// Reads the two flags captured at construction and fetches the policy again when run,
			// because a queued run may happen later.
			final Runnable runnable = new Runnable() {
				@Override
				public final void run() {
					if (enablePush) {
						AppContext.getPrivacyPolicy().setEnabled(true);
					}
					if (enableSpeedDial) {
						AppContext.getFacebookSpeedDial().setEnabled(true);
					}
				}
			};
			if (PrivacyPolicy.hasActiveUser()) {
				runnable.run();
			} else {
				privacyPolicy.pendingTasks.add(runnable);
			}
			final BrowserRequest request =
					BrowserRequestFactory.create("https://m.facebook.com/?ref=opera_speed_dial");
			request.openSource = OpenSource.UiLink;
			final BrowserRequest configured = request.setNewTab(true);
			configured.mode = DefaultMode.DEFAULT;
			EventBus.postOrDefer(configured.build());
			EventBus.post(new RunnableHolder());
		}
	}
}
