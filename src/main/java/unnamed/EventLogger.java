package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The values that every logged event of one full-screen ad carries (such as how long it has been
 * shown): set with put, added to an event's values with addParams.
 */
public final class EventLogger {
    private final Map<String, String> params = new HashMap<>();

    public synchronized void put(String key, String value) {
        params.put(key, value);
    }

    public synchronized void addParams(Map<String, String> values) {
        values.putAll(params);
    }
}
