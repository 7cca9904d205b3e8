package unnamed;

/**
 * Chooses preference keys to carry from old preferences into new ones (ConfigMerger.merge): keys
 * named exactly, or (prefixFilter) every key starting with one of the prefixes. A key the new
 * preferences hold already keeps its value, unless the filter has a Merge that combines the two.
 */
public class ConfigFilter {
    /** Combines the value held by the new preferences with the one from the old preferences. */
    public interface Merge {
        Object merge(Object newValue, Object oldValue);
    }

    public final String[] keys;
    public final boolean prefixes;
    public final Merge merge;

    public ConfigFilter(String[] keys, Merge merge) {
        this(keys, false, merge);
    }

    private ConfigFilter(String[] keys, boolean prefixes, Merge merge) {
        this.keys = keys;
        this.prefixes = prefixes;
        this.merge = merge;
    }

    public static ConfigFilter forKeys(String[] keys) {
        return new ConfigFilter(keys, false, null);
    }

    public static ConfigFilter fromKeys(String[] keys) {
        return forKeys(keys);
    }

    public static ConfigFilter prefixFilter(String[] prefixes) {
        return new ConfigFilter(prefixes, true, null);
    }

    public final boolean matches(String key) {
        for (String k : keys) {
            if (prefixes ? key.startsWith(k) : key.equals(k)) {
                return true;
            }
        }
        return false;
    }
}
