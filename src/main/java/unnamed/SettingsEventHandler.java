/*
 * Event bus subscriber that refreshes the notification settings screen. A PushConfig event
 * refreshes both the switches and the enabled state, and a SettingsEvent refreshes only the
 * enabled state. A setting change refreshes only the switches, and only when its key is one of the
 * notification keys.
 */
package unnamed;

import com.opera.android.settings.SettingsManager;

final class SettingsEventHandler {
	final NotificationSettingsFragment fragment;

	SettingsEventHandler(final NotificationSettingsFragment target) {
		fragment = target;
	}

	@Subscribe
	public final void onRefreshEvent(final PushConfig event) {
		fragment.updateSwitches();
		fragment.updateEnabledState();
	}

	@Subscribe
	public final void onPushEvent(final SettingsEvent ignored) {
		fragment.updateEnabledState();
	}

	@Subscribe
	public final void onSettingEvent(final StringPair2 event) {
		if (SettingsManager.notificationKeys.contains(event.key)) {
			fragment.updateSwitches();
		}
	}
}
