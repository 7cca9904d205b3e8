package unnamed;

/**
 * An immutable key and value pair.
 */
public final class NamedValue3 {
    public final String key;
    public final String value;

    public NamedValue3(String name, String value) {
        this.key = name;
        this.value = value;
    }
}
