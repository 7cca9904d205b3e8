package unnamed;

/**
 * Asks the page to refresh.
 */
public class RefreshRequestEvent {
}
