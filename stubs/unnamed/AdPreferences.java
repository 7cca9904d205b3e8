// Stand-in for the Audience Network SDK's settings store (the SDK is not served by any registry): its
// settings for this process, by key.
package unnamed;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public final class AdPreferences {
    public static final AdPreferences preferences = new AdPreferences();

    private final Map<String, Serializable> values = new HashMap<>();

    private AdPreferences() {
    }

    public synchronized boolean getBoolean(String key, boolean defaultValue) {
        Serializable value = values.get(key);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    public synchronized Serializable getSerializable(String key) {
        return values.get(key);
    }

    public synchronized void putSerializable(String key, Serializable value) {
        values.put(key, value);
    }
}
