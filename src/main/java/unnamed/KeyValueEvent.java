package unnamed;

/**
 * Posted when a value kept under a key changes.
 */
public class KeyValueEvent {
    public final String key;
    public final String value;

    public KeyValueEvent(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
