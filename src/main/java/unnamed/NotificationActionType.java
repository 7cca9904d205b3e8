/*
 * Action kinds keyed by the integer codes read from push data; the codes are sparse, so fromValue
 * scans every constant and returns null for any unlisted code, such as 8.
 */
package unnamed;

public enum NotificationActionType {
	SHOW_UI(0),
	OPEN_URL(1),
	SHOW_UI_DATASAVINGS(2),
	SHOW_NEWS_ARTICLE(3),
	SHOW_NEWS_CATEGORY(4),
	SHOW_NEWS_DIGEST(5),
	SHOW_NEWSFEED_ARTICLE(6),
	INTENT(7),
	SHOW_CLIP_MESSAGE(13);

	public final int value;

	NotificationActionType(int value) {
		this.value = value;
	}

	public static NotificationActionType fromValue(int value) {
		for (NotificationActionType actionType : values()) {
			if (actionType.value == value) {
				return actionType;
			}
		}
		return null;
	}
}
