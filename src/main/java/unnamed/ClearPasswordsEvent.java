package unnamed;

/**
 * Posted when the user clears the saved passwords; the web view's stored logins are cleared too.
 */
public final class ClearPasswordsEvent {
}
