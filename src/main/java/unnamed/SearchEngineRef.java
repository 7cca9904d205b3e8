package unnamed;

/** A search engine named by its key (its keyword), as a tab keeps the engine it searched with. */
public final class SearchEngineRef {
    public final String key;

    public SearchEngineRef(String key) {
        this.key = key;
    }
}
