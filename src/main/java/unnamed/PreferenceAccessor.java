package unnamed;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.LruCache;

import java.util.Map;

/**
 * Access to the Facebook notification preferences and to the ids of the pushes seen lately (an
 * LruCache of id to id, so a repeated push can be told apart). The ids are read from the
 * preferences when the accessor is made and written back by close().
 */
public final class PreferenceAccessor {
    static final int MAX_SEEN_IDS = 32;
    private static final String SEEN_IDS_KEY = "seen_push_ids";

    private final SharedPreferences prefs;
    private final LruCache<String, String> seenIds = new LruCache<>(MAX_SEEN_IDS);

    public PreferenceAccessor(SharedPreferences prefs) {
        this.prefs = prefs;
        String stored = prefs.getString(SEEN_IDS_KEY, "");
        if (!TextUtils.isEmpty(stored)) {
            for (String id : TextUtils.split(stored, ",")) {
                seenIds.put(id, id);
            }
        }
    }

    /** Reads from the preferences. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public synchronized Object run(Mapper reader) {
        return reader.map(prefs);
    }

    /** Writes to the preferences. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public synchronized void run(Consumer writer) {
        writer.accept(prefs);
    }

    /** Works on the seen push ids and gives the result. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public synchronized Object runEdit(Mapper action) {
        return action.map(seenIds);
    }

    /** Works on the seen push ids. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public synchronized void runEdit(Consumer action) {
        action.accept(seenIds);
    }

    /** Stores the seen push ids, least recently seen first. */
    public synchronized void close() {
        Map<String, String> ids = seenIds.snapshot();
        prefs.edit().putString(SEEN_IDS_KEY, TextUtils.join(",", ids.keySet())).apply();
    }
}
