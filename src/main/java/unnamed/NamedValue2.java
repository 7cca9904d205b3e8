package unnamed;

/**
 * Value object that carries a String.
 */
public class NamedValue2 {

    public final String value;

    /**
     * Package-private so only subclasses and classes in this package create instances.
     */
    NamedValue2(String value) {
        this.value = value;
    }
}
