package unnamed;

/**
 * Posted when the session is reset after a long pause.
 */
public class SessionResetEvent {
	/**
	 * Carries no data; receiving it is the signal.
	 */
	private SessionResetEvent() {}

	SessionResetEvent(byte b) {
		this();
	}
}
