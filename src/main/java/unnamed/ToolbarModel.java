package unnamed;

/** The toolbar as the navigation bar's buttons use it: the search button starts a search in it. */
public interface ToolbarModel {
    /** Puts the toolbar into search (focuses its search field). */
    void activateSearch();
}
