package unnamed;

/**
 * Told by the suggestion engine about changes to its list of legacy search engines.
 */
public interface EngineChangeCallback {
    void registerStaticEngines();

    void onSearchUrlReady(String url, int engineId);

    void onSearchUrlWithQuery(String queryUrl, String prefix, int engineId);

    void onEngineMoved(int engineId, int prev);

    void onDefaultEngineChanged(int engineId, int newActiveVertexId);

    void onEngineRemoved(int id);

    void onEngineAdded(int id, int prev);

    void onEngineChanged(int id);
}
