/*
 * Event carrying a single text string.
 */
package unnamed;

public class TextEvent {
    public final String text;

    public TextEvent(String text) {
        this.text = text;
    }
}
