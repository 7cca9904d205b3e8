package unnamed;

/**
 * Makes the browser requests that open a URL; callers set the source and flags and post what
 * build() returns.
 */
public final class BrowserRequestFactory {
    private BrowserRequestFactory() {
    }

    public static BrowserRequest create(String url) {
        return new BrowserRequest(url);
    }
}
