/*
 * Stores cookie sets as CookieCodec text in SharedPreferences. It also caches sync values read
 * from those preferences, where null means not read yet.
 */
package unnamed;

import android.content.SharedPreferences;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

final class PrefsCookieStore implements CookieStateStore {
    final SharedPreferences prefs;
    Long lastSyncTimestamp;
    Long lastServerTimestamp;
    Set<Cookie> receivedCookies;
    Boolean syncEnabled;

    PrefsCookieStore(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    @Override
    public final Set<Cookie> loadCookies(String cacheKey) {
        String stored = prefs.getString(cacheKey, null);
        // A missing key and text that decodes to null both give an empty, immutable set; otherwise
        // the result is a new mutable HashSet.
        if (stored == null) return Collections.emptySet();
        List<Cookie> list = CookieCodec.deserialize(stored);
        if (list == null) {
            return Collections.emptySet();
        }
        return new HashSet<>(list);
    }

    @Override
    public final void saveCookies(Collection<Cookie> cookies, String cacheKey) {
        // The write runs later on a background executor, so this returns before the preferences
        // change.
        AppContext.getBackgroundSerialExecutor().execute(new CookieStateWriter(this, cookies, cacheKey));
    }
}
