/*
 * Loads and saves a set of cookies under a string key, such as the sync state keys CookieSync
 * uses.
 */
package unnamed;

import java.util.Collection;
import java.util.Set;

interface CookieStateStore {
    Set<Cookie> loadCookies(String cacheKey);

    void saveCookies(Collection<Cookie> cookies, String cacheKey);
}
