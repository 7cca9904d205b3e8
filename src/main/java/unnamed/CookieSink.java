/*
 * Adds replacing the whole cookie list to a cookie source, so one object can be both read and
 * written.
 */
package unnamed;

import java.util.List;

interface CookieSink extends CookieSource {
    void setCookies(List<Cookie> cookies);
}
