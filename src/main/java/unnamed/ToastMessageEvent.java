package unnamed;

/**
 * Asks the browser to show a toast with the text.
 */
public class ToastMessageEvent {
    public final String text;

    public ToastMessageEvent(String text) {
        this.text = text;
    }
}
