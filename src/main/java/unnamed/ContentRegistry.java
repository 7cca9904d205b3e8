/*
 * Holds one shared instance slot and a map from type key to typed parsable.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class ContentRegistry {
    public static ContentRegistry instance;
    public Map<String, TypedParsable<ContentItem2>> parsers = new HashMap();
}
