/*
 * Reads the current list of cookies; CookieSyncTracker both implements this and wraps a source of
 * it.
 */
package unnamed;

import java.util.List;

interface CookieSource {
    List<Cookie> getCookies();
}
