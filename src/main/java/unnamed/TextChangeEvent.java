package unnamed;

/**
 * Posted when a tab's text changes.
 */
public class TextChangeEvent extends TabEvent {
    public final CharSequence text;

    public TextChangeEvent(Tab tab, CharSequence text) {
        super(tab);
        this.text = text;
    }
}
