/*
 * Map-backed store of attribution strings; putAttributes merges a map and replaces values for
 * existing keys, and getAttribute returns null for a missing key.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class AttributionStore {
    final Map<String, String> attributes;

    public AttributionStore() {
        this.attributes = new HashMap<String, String>();
    }

    public final String getAttribute(final String key) {
        return this.attributes.get(key);
    }

    final void putAttributes(final Map<String, String> map) {
        this.attributes.putAll(map);
    }
}
