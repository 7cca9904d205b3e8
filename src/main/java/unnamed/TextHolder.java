/*
 * Immutable wrapper around a single string.
 */
package unnamed;

public final class TextHolder {
    public TextHolder(String text) {
        this.text = text;
    }

    public final String text;
}
