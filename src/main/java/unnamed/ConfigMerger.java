package unnamed;

import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Preference helpers: string sets stored as preference string sets, and removing a key.
 */
public final class ConfigMerger {
    private ConfigMerger() {
    }

    /**
     * Stores the set under the key; a null set removes the key. Returns the editor for chaining.
     */
    public static SharedPreferences.Editor putStringSet(SharedPreferences.Editor editor, String key, Set<String> value) {
        if (value == null) {
            return editor.remove(key);
        }
        return editor.putStringSet(key, new HashSet<String>(value));
    }

    /**
     * A copy of the stored set, or null when the key holds none.
     */
    public static Set<String> getStringSet(SharedPreferences preferences, String key) {
        Set<String> stored;
        try {
            stored = preferences.getStringSet(key, null);
        } catch (ClassCastException e) {
            // A value of another type (an old serialized set) counts as no set.
            stored = null;
        }
        return stored == null ? null : new HashSet<String>(stored);
    }

    /**
     * Copies the values of the keys that a filter chooses from the old preferences into the new
     * ones; a key the new preferences hold keeps its value unless the filter merges the two.
     */
    public static void merge(SharedPreferences from, SharedPreferences to, List<ConfigFilter> filters) {
        Map<String, ?> toValues = to.getAll();
        SharedPreferences.Editor editor = to.edit();
        for (Map.Entry<String, ?> entry : from.getAll().entrySet()) {
            String key = entry.getKey();
            for (ConfigFilter filter : filters) {
                if (filter.matches(key)) {
                    Object value = entry.getValue();
                    if (toValues.containsKey(key)) {
                        value = filter.merge != null ? filter.merge.merge(toValues.get(key), value) : toValues.get(key);
                    }
                    putValue(editor, key, value);
                    break;
                }
            }
        }
        editor.apply();
    }

    @SuppressWarnings("unchecked")
    private static void putValue(SharedPreferences.Editor editor, String key, Object value) {
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Set) {
            putStringSet(editor, key, (Set<String>) value);
        }
    }

    public static void removeKey(SharedPreferences preferences, String key) {
        preferences.edit().remove(key).apply();
    }
}
