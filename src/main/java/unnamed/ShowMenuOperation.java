package unnamed;

/**
 * Asks the browser to open its main menu (posted by the navigation bar's menu button).
 */
public final class ShowMenuOperation {
}
