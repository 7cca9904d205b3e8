package unnamed;

/**
 * A search engine read from the engine store of an older version: its search URL, its name and
 * short name, and its icon URL (null when the store predates icons). Migration adds it to the
 * engine store of this version (see RegistrationTask).
 */
public final class StoredSearchEngine {
    public final String url;
    public final String name;
    public final String shortName;
    public String iconUrl;

    public StoredSearchEngine(String url, String name, String shortName) {
        this.url = url;
        this.name = name;
        this.shortName = shortName;
    }
}
