/*
 * Serializes a cookie collection with CookieCodec and stores the text under its key in the store's
 * preferences. PrefsCookieStore runs it on a background executor, so callers don't wait for the
 * write.
 */
package unnamed;

import java.util.Collection;

final class CookieStateWriter implements Runnable {
    private final PrefsCookieStore store;
    private final Collection cookies;
    private final String cacheKey;

    CookieStateWriter(PrefsCookieStore store, Collection cookies, String cacheKey) {
        this.store = store;
        this.cookies = cookies;
        this.cacheKey = cacheKey;
    }

    @Override
    public final void run() {
        PrefsCookieStore s = store;
        Collection c = cookies;
        String k = cacheKey;
        String data = CookieCodec.serialize(c);
        s.prefs.edit().putString(k, data).apply();
    }
}
