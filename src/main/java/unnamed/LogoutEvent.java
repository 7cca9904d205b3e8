package unnamed;

/**
 * Event posted when the account was signed out.
 */
public final class LogoutEvent {
}
