package unnamed;

import java.util.List;

/**
 * Cookie sink that reads and replaces the whole cookie set through CookieJarAccess.
 */
public final class DefaultCookieSource implements CookieSink {

    @Override
    public final List<Cookie> getCookies() {
        return CookieJarAccess.getAll();
    }

    @Override
    public final void setCookies(List<Cookie> cookies) {
        CookieJarAccess.setAll(false, cookies);
    }
}
