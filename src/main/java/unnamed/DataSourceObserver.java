package unnamed;

/**
 * Forwards item updates to a debounced rebuild; adds and removals are handled by the controller
 * itself, and focus or visibility changes leave the results as they are.
 */
final class DataSourceObserver implements ItemListener {
    private final SearchResultsController owner;

    private DataSourceObserver(SearchResultsController owner) {
        this.owner = owner;
    }

    DataSourceObserver(SearchResultsController owner, byte ignored) {
        this(owner);
    }

    public final void onFocusChanged(CardItem item) {
    }

    public final void onVisibilityChanged(CardItem item) {
    }

    public final void onUpdated(CardItem item) {
        owner.scheduleRebuild();
    }
}
