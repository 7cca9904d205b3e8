package unnamed;

import java.io.Serializable;

/**
 * A link of an ad: the text shown on its button and the URL it opens.
 */
public final class AdLink implements Serializable {
    private static final long serialVersionUID = 1L;

    public final String text;
    public final String url;

    public AdLink(String text, String url) {
        this.text = text;
        this.url = url;
    }
}
