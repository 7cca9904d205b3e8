package unnamed;

import android.content.SharedPreferences;
import android.text.TextUtils;

import org.json.JSONException;

/**
 * An EventList kept in a preference as a JSON array: loaded when created, written by save(). A
 * stored value that no longer parses is dropped.
 */
public class StoredEventList<T> extends EventList<T> {
    private final SharedPreferences prefs;
    private final String key;

    public StoredEventList(SharedPreferences prefs, String key, int maxCount, JsonCodec<T> codec) {
        super(maxCount, codec);
        this.prefs = prefs;
        this.key = key;
        String stored = prefs.getString(key, null);
        if (!TextUtils.isEmpty(stored)) {
            try {
                for (T item : parse(stored)) {
                    add(item);
                }
            } catch (JSONException e) {
                prefs.edit().remove(key).apply();
            }
        }
    }

    /** Writes the list to its preference; an empty list removes the preference. */
    public void save() {
        SharedPreferences.Editor editor = prefs.edit();
        if (isEmpty()) {
            editor.remove(key);
        } else {
            try {
                editor.putString(key, toJson().toString());
            } catch (JSONException e) {
                editor.remove(key);
            }
        }
        editor.apply();
    }

    /**
     * Takes the events of an upload (the JSON array string that was sent, read at the given
     * time) off the list and saves it; events added since stay for the next upload.
     */
    public void markUploaded(String uploaded, long uploadTime) {
        if (TextUtils.isEmpty(uploaded)) {
            return;
        }
        try {
            if (removeAll(parse(uploaded))) {
                save();
            }
        } catch (JSONException e) {
            // What was sent cannot be matched; the list stays as it is.
        }
    }
}
