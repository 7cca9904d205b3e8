/*
 * Holds one final string; the constructor is package-private.
 */
package unnamed;

public final class TextValue {
    public final String value;

    TextValue(String v) {
        value = v;
    }
}
