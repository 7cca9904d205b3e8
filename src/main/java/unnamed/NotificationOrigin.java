/*
 * Notification sources keyed by stored integer codes; fromValue returns null for an unknown code,
 * which PushNotification rejects.
 */
package unnamed;

public enum NotificationOrigin {
	APPBOY(0),
	FIREBASE(1),
	NEWSFEED(2);

	public final int value;

	NotificationOrigin(int value) {
		this.value = value;
	}

	public static NotificationOrigin fromValue(int value) {
		for (NotificationOrigin origin : values()) {
			if (origin.value == value) {
				return origin;
			}
		}
		return null;
	}
}
