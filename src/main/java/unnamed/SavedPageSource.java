package unnamed;

/**
 * Saved page content addressed by engine type, URL and local path.
 */
public interface SavedPageSource {

    EngineType getType();

    String getUrl();

    String getPath();

    String getUrl3();
}
