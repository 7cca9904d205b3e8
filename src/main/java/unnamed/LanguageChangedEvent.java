package unnamed;

/**
 * Immutable holder for a single string value.
 */
public class LanguageChangedEvent {
    public final String value;

    private LanguageChangedEvent(String value) {
        this.value = value;
    }

    // Package-level access to the private constructor
    LanguageChangedEvent(String value, byte b) {
        this(value);
    }

}
