package unnamed;

/**
 * Asks the browser to stop loading the active tab's page (posted by the navigation bar's stop button).
 */
public final class StopLoadingOperation {
}
