package unnamed;

/**
 * Event posted when the user cleared the cache.
 */
public final class AppEvent {
}
