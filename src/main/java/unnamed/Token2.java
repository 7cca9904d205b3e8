/*
 * Immutable wrapper around a single string value.
 */
package unnamed;

public class Token2 {
    public final String value;

    public Token2(String value) {
        this.value = value;
    }
}
