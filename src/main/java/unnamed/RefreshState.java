/*
 * Four refresh states, each with a persisted int code; fromCode maps a code back or returns null.
 */
package unnamed;

public enum RefreshState {
	HIDE(0),
	SHOW(1),
	REFRESHING(2),
	FAILED(3),;

	public final int code;

	RefreshState(int code) {
		this.code = code;
	}

	static RefreshState fromCode(int code) {
		for (RefreshState state: values()) {
			if (state.code == code) {
				return state;
			}
		}
		return null;
	}
}
