package unnamed;

/**
 * The texts and images of an ad's card: headline, body, attribution, big and small image and
 * the call-to-action button.
 */
public class CreativeContent {
    public final String headline;
    public final String body;
    public final String attributionText;
    public final String bigImageUrl;
    public final String smallImageUrl;
    public final boolean ctaButtonVisible;
    public final String ctaButtonText;

    public CreativeContent(String headline, String body, String attributionText, String bigImageUrl,
                           String smallImageUrl, boolean ctaButtonVisible, String ctaButtonText) {
        this.headline = headline;
        this.body = body;
        this.attributionText = attributionText;
        this.bigImageUrl = bigImageUrl;
        this.smallImageUrl = smallImageUrl;
        this.ctaButtonVisible = ctaButtonVisible;
        this.ctaButtonText = ctaButtonText;
    }
}
