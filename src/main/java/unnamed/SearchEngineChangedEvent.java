package unnamed;

/**
 * Posted after search engine state is refreshed; it carries no data.
 */
public final class SearchEngineChangedEvent {
    private SearchEngineChangedEvent() {}

    SearchEngineChangedEvent(byte b) {
        this();
    }
}
