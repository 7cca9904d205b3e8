/*
 * Stand-in for androidx.work's Data.Builder (part of the in-process work manager replacement).
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class WorkDataBuilder {
    public final Map<String, Object> values = new HashMap<>();

    public WorkDataBuilder putString(String key, String value) {
        values.put(key, value);
        return this;
    }

    public WorkData build() {
        return new WorkData(values);
    }
}
