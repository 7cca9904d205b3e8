package unnamed;

/**
 * A page that has a second version, such as the reader-mode (transcoded) form of an article: its
 * name and description, the url of the original page and of the alternate one, the prefix shown
 * before the original url, and which version the page opens in.
 */
public final class Details {
    public final String name;
    public final String text;
    public final String originalUrl;
    public final String alternateUrl;
    public final String prefix;
    public final OpenType2 mode;

    public Details(String name, String text, String originalUrl, String alternateUrl, String prefix, OpenType2 mode) {
        this.name = name;
        this.text = text;
        this.originalUrl = originalUrl;
        this.alternateUrl = alternateUrl;
        this.prefix = prefix;
        this.mode = mode;
    }
}
