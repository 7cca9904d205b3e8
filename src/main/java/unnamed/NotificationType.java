/*
 * Notification layouts keyed by the "notification_type" integer; the codes skip 6 and 7, and
 * fromValue returns null for any unlisted code.
 */
package unnamed;

public enum NotificationType {
	DEFAULT(0),
	NEWS_ARTICLE(1),
	NEWS_BIG_PIC(2),
	NEWS_RICH_MEDIA(3),
	NEWS_TEXT_LIST(4),
	NEWS_BAR(5),
	CLIP_MESSAGE(8);

	public final int value;

	NotificationType(int value) {
		this.value = value;
	}

	public static NotificationType fromValue(int value) {
		for (NotificationType type : values()) {
			if (type.value == value) {
				return type;
			}
		}
		return null;
	}
}
