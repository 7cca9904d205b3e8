/*
 * Holds the baseline of cookies already synced and the snapshot taken for a pending request; the
 * baseline is persisted under cookies_state.cs. Construction loads the stored baseline. If none is
 * stored, the current cookies become the baseline, so unchanged cookies yield no differences on
 * the first sync.
 */
package unnamed;

import android.annotation.SuppressLint;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class CookieSyncTracker implements CookieSource {
    final CookieStateStore stateStore;
    final CookieSink source;
    Set<Cookie> knownCookies;
    Set<Cookie> pendingCookies;

    CookieSyncTracker(CookieStateStore stateStore, CookieSink source) {
        this.stateStore = stateStore;
        this.source = source;
        Set<Cookie> stored = this.stateStore.loadCookies("cookies_state.cs");
        knownCookies = !stored.isEmpty() ? stored : new HashSet<>(this.source.getCookies());
    }

    /**
     * Identity key built from name, domain, path, secure and httpOnly. Value, expiry and
     * lastUpdated don't affect it.
     */
    static int cookieKey(Cookie cookie) {
        return Arrays.hashCode(new Object[]{cookie.name, cookie.domain, cookie.path, cookie.secure,
                cookie.httpOnly});
    }

    @SuppressLint("UseSparseArrays")
    static Set<Cookie> mergeCookies(Set<Cookie> existing, Collection<Cookie> newCookies) {
        // Later input wins per key. Existing cookies go in first and newCookies overwrite them, so
        // a received cookie replaces a snapshot cookie with the same key.
        Map<Integer, Cookie> result = new HashMap<>(existing.size() + newCookies.size());
        for (Cookie cookie : existing) result.put(cookieKey(cookie), cookie);
        for (Cookie cookie : newCookies) result.put(cookieKey(cookie), cookie);
        return new HashSet<>(result.values());
    }

    @Override
    public final List<Cookie> getCookies() {
        return source.getCookies();
    }
}
