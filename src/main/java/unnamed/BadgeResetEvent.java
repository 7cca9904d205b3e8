package unnamed;

/**
 * Asks the omnibar badge to go back to its state for the current page.
 */
public final class BadgeResetEvent {
}
