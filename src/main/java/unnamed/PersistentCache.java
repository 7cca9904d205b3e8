/*
 * ListCache backed by one SharedPreferences string. The constructor loads the stored JSON array,
 * save writes the whole list back, and refresh removes items listed in a given JSON string. Two
 * elapsed-realtime stamps record the last in-memory addition and the last save. refresh compares
 * the caller's time against them to choose between removing only the listed items and clearing
 * everything.
 */
package unnamed;

import android.content.SharedPreferences;
import android.os.SystemClock;
import android.text.TextUtils;

import java.util.List;

import org.json.JSONException;

class PersistentCache<T> extends ListCache<T> {
    private final SharedPreferences prefs;
    private final String key;
    private long lastRefreshTime;
    private long lastSavedTime;

    PersistentCache(SharedPreferences prefs, String key, int maxSize, JsonConverter<T> converter) {
        super(maxSize, converter);
        this.prefs = prefs;
        this.key = key;
        String json = this.prefs.getString(this.key, null);
        if (!TextUtils.isEmpty(json)) {
            try {
                // Both stamps start at the load time, so the loaded items count as saved.
                super.addAll(parseJson(json));
                this.lastRefreshTime = SystemClock.elapsedRealtime();
                this.lastSavedTime = this.lastRefreshTime;
            } catch (JSONException e) {
                // unreadable stored data is ignored
            }
        }
    }

    final void save() {
        String savedData = null;
        if (!isEmpty()) {
            try {
                savedData = toJson().toString();
            } catch (JSONException e) {
                // nothing is stored then
            }
        }
        // An empty list, or one that fails to convert, stores null under the key.
        this.prefs.edit().putString(this.key, savedData).apply();
        this.lastSavedTime = SystemClock.elapsedRealtime();
    }

    /**
     * Example: with lastRefreshTime 100, lastSavedTime 120 and time 150, all items are cleared. If
     * an item had been added at 130 instead, only the items parsed from json are removed.
     * Unparsable json removes nothing and saves nothing.
     */
    final void refresh(String json, long time) {
        boolean hasDiff = false;
        if (!isEmpty()) {
            // all items are dropped when the given time is later than every change and the last save
            if (time <= this.lastRefreshTime || time <= this.lastSavedTime || this.lastSavedTime < this.lastRefreshTime) {
                try {
                    hasDiff = removeAll(parseJson(json));
                } catch (JSONException e) {
                }
            } else {
                this.items.clear();
                hasDiff = true;
            }
        }
        if (isEmpty()) {
            this.lastRefreshTime = 0;
        }
        if (hasDiff) {
            save();
        }
    }

    @Override
    final void add(T item) {
        super.add(item);
        this.lastRefreshTime = SystemClock.elapsedRealtime();
    }

    @Override
    final void addAll(List<T> items) {
        super.addAll(items);
        this.lastRefreshTime = SystemClock.elapsedRealtime();
    }
}
