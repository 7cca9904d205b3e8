/*
 * Immutable holder of one String.
 */
package unnamed;

public class StringHolder {

    public final String text;

    public StringHolder(String text) {
        this.text = text;
    }
}
