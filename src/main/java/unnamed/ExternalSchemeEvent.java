package unnamed;

/**
 * A key with its value.
 */
public class ExternalSchemeEvent {
    public final String key;
    public final String value;

    public ExternalSchemeEvent(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
