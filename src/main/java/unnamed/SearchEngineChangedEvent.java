package unnamed;

/**
 * Posted after search engine state is refreshed. force asks for the suggestions to be queried
 * again even while the suggestion popup shows; refreshes never force.
 */
public final class SearchEngineChangedEvent {
    public final boolean force;

    private SearchEngineChangedEvent() {
        this.force = false;
    }

    SearchEngineChangedEvent(byte b) {
        this();
    }
}
