/*
 * Holds one string in a private final field with no accessor.
 */
package unnamed;

public final class WrappedString {
    private final String value;

    public WrappedString(String string) {
        this.value = string;
    }
}
