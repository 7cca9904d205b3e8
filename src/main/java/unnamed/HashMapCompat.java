package unnamed;

import java.util.HashMap;

/**
 * A plain hash map.
 */
public class HashMapCompat<K, V> extends HashMap<K, V> {
}
