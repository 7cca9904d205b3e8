package unnamed;

/**
 * Asks the browser to go back or forward in the active tab's history (posted by the navigation
 * bar's forward button).
 */
public final class HistoryNavigateOperation {
    public final NavigationDirection direction;

    public HistoryNavigateOperation(NavigationDirection direction) {
        this.direction = direction;
    }
}
