package unnamed;

/**
 * A search engine: its name, the URL template it searches with and what kind of engine it is
 * (built in, partner, custom, internal, removed, disabled, a placeholder).
 */
public interface SearchEngine {
    String getDisplayName();

    String getUrlTemplate();

    /** The search URL for the query, made from the template. */
    String buildUrl(String template, String query);

    boolean isGoogle();

    boolean isCustom();

    boolean isPartner();

    boolean isInternal();

    boolean isDisabled();

    boolean isRemoved();

    boolean isPlaceholder();
}
