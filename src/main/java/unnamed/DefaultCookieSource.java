package unnamed;

import java.util.List;

/**
 * Cookie sink that reads and replaces the whole cookie set through the cookie store of the web view (CookieStore).
 */
public final class DefaultCookieSource implements CookieSink {

    @Override
    public final List<Cookie> getCookies() {
        return CookieStore.exportCookies();
    }

    @Override
    public final void setCookies(List<Cookie> cookies) {
        CookieStore.restoreCookies(false, cookies);
    }
}
