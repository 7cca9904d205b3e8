/*
 * Consumer that stores its id under "active_notification_id" in the SharedPreferences it receives,
 * written asynchronously through apply().
 */
package unnamed;

import android.content.SharedPreferences;

final class ActiveNotificationSaver implements Consumer {

	private final String id;

	ActiveNotificationSaver(String id) {
		this.id = id;
	}

	@Override
	public final void accept(Object prefs) {
		String id = this.id;
		((SharedPreferences) prefs).edit().putString("active_notification_id", id).apply();
	}
}
