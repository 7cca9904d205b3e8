package unnamed;

/**
 * Action that runs a search for a query.
 */
public class SearchAction {
    public final String query;

    public SearchAction(String query) {
        this.query = query;
    }
}
