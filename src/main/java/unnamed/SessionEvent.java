/*
 * Event type without fields; only its byte constructor is non-private.
 */
package unnamed;

public class SessionEvent {
	private SessionEvent() {}

	SessionEvent(byte b) {
		this();
	}
}
