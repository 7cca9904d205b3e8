package unnamed;

/**
 * An immutable holder; every field is set once in the constructor.
 */
public class NamedSource {

    /**
     * Specified source name.
     */
    public final String name;

    /**
     * Resolved source URL.
     */
    public final String url;

    /**
     * Data source to be used for current session.
     */
    public final Tab dataSource;

    /**
     * Resolved icon URL.
     */
    public final String iconUrl;

    public NamedSource(String name, String url, Tab dataSource, String iconUrl) {
        this.name = name;
        this.url = url;
        this.dataSource = dataSource;
        this.iconUrl = iconUrl;
    }
}
