package unnamed;

/**
 * The texts of an ad: a headline and a body.
 */
public final class AdText {
    public final String headline;
    public final String body;

    public AdText(String headline, String body) {
        this.headline = headline;
        this.body = body;
    }
}
