package unnamed;

/**
 * Event with no payload, posted when a tab passes the cricket-tab check.
 */
class SessionResetEvent {

	SessionResetEvent() {
	}

}
