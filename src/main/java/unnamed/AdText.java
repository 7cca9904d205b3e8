package unnamed;

import java.io.Serializable;

/**
 * The texts of an ad: a headline and a body.
 */
public final class AdText implements Serializable {
    private static final long serialVersionUID = 1L;

    public final String headline;
    public final String body;

    public AdText(String headline, String body) {
        this.headline = headline;
        this.body = body;
    }
}
