package unnamed;

/**
 * A link of an ad: the text shown on its button and the URL it opens.
 */
public final class AdLink {
    public final String text;
    public final String url;

    public AdLink(String text, String url) {
        this.text = text;
        this.url = url;
    }
}
