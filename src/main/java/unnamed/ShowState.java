/*
 * Show-state values keyed by stored integer code; fromValue returns null for any code other than 0
 * or 1.
 */
package unnamed;

public enum ShowState {
	ANY(0),
	UNLOCKED(1);

	public final int value;

	ShowState(int value) {
		this.value = value;
	}

	static ShowState fromValue(int value) {
		for (ShowState state : ShowState.values()) {
			if (state.value == value) {
				return state;
			}
		}
		return null;
	}
}
