package unnamed;

/**
 * Posted when the browsing session ends (the browser leaves the foreground).
 */
public final class SessionEndEvent {
}
