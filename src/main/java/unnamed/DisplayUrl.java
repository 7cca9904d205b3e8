package unnamed;

/**
 * A URL together with the text that shows it to the user.
 */
public final class DisplayUrl {
    /** What the user sees and edits. */
    public final String text;
    /** The URL the text stands for. */
    public final String url;

    public DisplayUrl(String url) {
        this(url, url);
    }

    DisplayUrl(String text, String url) {
        this.text = text;
        this.url = url;
    }
}
