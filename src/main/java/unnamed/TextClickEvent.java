/*
 * Carries the text that onViewClicked reports as VIEW_CLICKED.
 */
package unnamed;

public final class TextClickEvent {
    public final String value;
    public TextClickEvent(String value) {
        this.value = value;
    }
}
