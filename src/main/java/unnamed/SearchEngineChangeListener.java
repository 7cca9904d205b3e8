package unnamed;

/** Told when the search engines or the current one change (see SearchEngineManager2). */
public interface SearchEngineChangeListener {
    void onSearchEngineChanged();
}
