/*
 * Account kinds with the integer codes stored in preferences and sent in requests.
 */
package unnamed;

public enum AccountType {
	NONE(-1),
	NEWS_FEED(1),
	OPERA(2),
	TWITTER(3),
	FACEBOOK(4);

	public final int value;

	AccountType(int value) {
		this.value = value;
	}

	/**
	 * Linear lookup over the constants; an unlisted code throws IllegalArgumentException, not
	 * JSONException.
	 */
	public static AccountType fromValue(int value) {
		for (AccountType type : values()) {
			if (type.value == value) {
				return type;
			}
		}
		throw new IllegalArgumentException("Unknown value");
	}
}
