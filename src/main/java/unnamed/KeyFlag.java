/*
 * Immutable pair of a string key and an enabled flag.
 */
package unnamed;

public class KeyFlag {

    public final String key;
    public final boolean enabled;

    public KeyFlag(String key, boolean enabled) {
        this.key = key;
        this.enabled = enabled;
    }
}
