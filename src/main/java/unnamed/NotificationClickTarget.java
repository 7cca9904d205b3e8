package unnamed;

import android.content.Intent;

/**
 * The notification a click came from, identified by the click target extra of the intent.
 */
public enum NotificationClickTarget {
	/** Click on the paused downloads notification. */
	WIFI("com.opera.android.extra.DOWNLOAD_PAUSED_NOTIFICATION_CLICK_TARGET"),
	/** Click on the unsafe downloads notification. */
	UNSAFE("com.opera.android.extra.DOWNLOAD_UNSAFE_NOTIFICATION_CLICK_TARGET");

	/**
	 * The extra key checked by fromIntent; senders put the same key on their intents.
	 */
	public final String extraKey;

	NotificationClickTarget(String extraKey) {
		this.extraKey = extraKey;
	}

	/**
	 * @return The NotificationClickTarget associated with the {@link Intent} or null if none.
	 */
	public static NotificationClickTarget fromIntent(Intent intent) {
		// Checked in declaration order, so when several keys are present the first matching
		// constant wins.
		for (NotificationClickTarget target : NotificationClickTarget.values()) {
			if (intent.hasExtra(target.extraKey)) return target;
		}
		return null;
	}
}
