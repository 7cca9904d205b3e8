package unnamed;

/**
 * Posted when the search engine category changes.
 */
public class SearchCategoryChangedEvent {
    public final String category;
    public final boolean swooper;

    public SearchCategoryChangedEvent(String category, boolean swooper) {
        this.category = category;
        this.swooper = swooper;
    }
}
