package unnamed;

/**
 * Forwards item changes to a debounced rebuild; adds and removals are handled by the controller
 * itself.
 */
final class DataSourceObserver implements ItemListener {
    private final SearchResultsController owner;

    private DataSourceObserver(SearchResultsController owner) {
        this.owner = owner;
    }

    DataSourceObserver(SearchResultsController owner, byte ignored) {
        this(owner);
    }

    public final void onItemAdded(CardItem item) {
    }

    public final void onItemRemoved(CardItem item) {
    }

    public final void onItemChanged(CardItem item) {
        owner.scheduleRebuild();
    }
}
