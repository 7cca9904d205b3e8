/*
 * Singleton holding an int state; isEnabled is true for every value except DISABLED.
 */
package unnamed;

public final class AppState {
	private static final AppState INSTANCE = new AppState();

	int state = AppStateValue.DEFAULT;

	protected AppState() {}

	static AppState getInstance() {
		return INSTANCE;
	}

	public final boolean isEnabled() {
		return state != AppStateValue.DISABLED;
	}

}
