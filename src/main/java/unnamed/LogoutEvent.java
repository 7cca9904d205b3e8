package unnamed;

/**
 * Event posted when the sync account signs in or out (read against AccountState's status).
 */
public final class LogoutEvent {
}
