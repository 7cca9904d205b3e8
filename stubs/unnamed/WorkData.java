/*
 * Stand-in for androidx.work's Data (part of the in-process work manager replacement): the
 * key-value input of a work request.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class WorkData {
    public final Map<String, Object> values;

    WorkData(Map<String, Object> values) {
        this.values = Collections.unmodifiableMap(new HashMap<>(values));
    }

    public static final WorkData EMPTY = new WorkData(Collections.<String, Object>emptyMap());

    public String getString(String key) {
        Object value = values.get(key);
        return value instanceof String ? (String) value : null;
    }
}
