/*
 * Stand-in for androidx.work's Data (part of the in-process work manager replacement): the
 * key-value input of a work request.
 */
package androidx.work;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class Data {
    public final Map<String, Object> values;

    Data(Map<String, Object> values) {
        this.values = Collections.unmodifiableMap(new HashMap<>(values));
    }

    public static final Data EMPTY = new Data(Collections.<String, Object>emptyMap());

    public String getString(String key) {
        Object value = values.get(key);
        return value instanceof String ? (String) value : null;
    }

    /** Stand-in for androidx.work's Data.Builder. */
    public static final class Builder {
        public final Map<String, Object> values = new HashMap<>();

        public Builder putString(String key, String value) {
            values.put(key, value);
            return this;
        }

        public Data build() {
            return new Data(values);
        }
    }
}
