package unnamed;

/**
 * Saved page content addressed by engine type, URL and local path.
 */
public interface SavedPageSource {

    EngineType getType();

    String getUrl();

    String getPath();

    String getUrl3();

    /** The address that opens the saved copy: the same as getUrl3. */
    default String getFileUrl() {
        return getUrl3();
    }
}
