package unnamed;

/**
 * Tells which compression mode pages are loaded in: the mode that the user's data savings
 * settings give, the same for every url.
 */
public final class BrowserCookieJar {
    public CompressionMode2 getModeForUrl(String url) {
        return AppInitializer.getSettingsManager().getCompressionMode();
    }
}
