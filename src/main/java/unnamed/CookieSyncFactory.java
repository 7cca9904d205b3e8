/*
 * Creates the CookieSyncContent bound to the given CookieSync when CachedInfo asks for one.
 */
package unnamed;

final class CookieSyncFactory implements Factory {
    private final CookieSync cookieSync;

    CookieSyncFactory(CookieSync cookieSync) {
        this.cookieSync = cookieSync;
    }

    @Override
    public final CachedInfo create() {
        return new CookieSyncContent(cookieSync);
    }
}
