package unnamed;

import android.content.SharedPreferences;

import java.util.HashSet;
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

    public static void removeKey(SharedPreferences preferences, String key) {
        preferences.edit().remove(key).apply();
    }
}
