package unnamed;

/**
 * Immutable holder for a single string value.
 */
public class StringHolder2 {
    public final String value;

    private StringHolder2(String value) {
        this.value = value;
    }

    // Package-level access to the private constructor
    StringHolder2(String value, byte b) {
        this(value);
    }

}
