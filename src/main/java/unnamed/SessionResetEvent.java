package unnamed;

/**
 * Posted when the session is reset after a long pause, and when a cricket tab leaves the speed
 * dial.
 */
public class SessionResetEvent {
	/**
	 * Carries no data; receiving it is the signal.
	 */
	SessionResetEvent() {
	}

	SessionResetEvent(byte b) {
		this();
	}
}
