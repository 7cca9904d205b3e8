/*
 * Product ad built from card content; it opens its landing URL in a browser and expires at a fixed
 * wall-clock time. It keeps the impression and click URL lists it was given and reports the
 * content key as its extra key. It returns a rating of zero and does not open in a store.
 */
package unnamed;

import java.util.List;

public final class ExpiringBrowserAd extends ProductAdBase {
    private final List<String> impressionUrls;
    private final List<String> clickUrls;
    private final String landingUrl;
    private final long expiresAt;
    private final String contentKey;

    /**
     * Unpacks the content into the private constructor; bigImageUrl becomes imageUrl and
     * smallImageUrl becomes logoUrl.
     */
    ExpiringBrowserAd(CreativeContent content, List<String> impressionTracker, List<String> clickTracker,
            AdProviderConfig config, String contentKey, String landingUrl, String adKey, long expiresAt,
            AdRank extra) {
        this(content.headline, StringUtils.nullToEmpty(content.body), content.attributionText,
                content.bigImageUrl, content.smallImageUrl, content.ctaButtonVisible, content.ctaButtonText,
                adKey, contentKey, config, impressionTracker, clickTracker, landingUrl, expiresAt, extra);
    }

    private ExpiringBrowserAd(String headline, String body, String attributionText, String imageUrl, String logoUrl,
            boolean ctaButtonVisible, String ctaButtonText, String adKey, String contentKey, AdProviderConfig config,
            List<String> impressionUrls, List<String> clickUrls, String landingUrl, long expiresAt,
            AdRank extra) {
        // The argument order differs from this constructor's: the super call passes adKey before
        // the CTA fields.
        super(headline, body, attributionText, imageUrl, logoUrl, adKey, ctaButtonVisible, ctaButtonText, config,
                extra);
        this.impressionUrls = impressionUrls;
        this.clickUrls = clickUrls;
        this.landingUrl = landingUrl;
        this.expiresAt = expiresAt;
        this.contentKey = contentKey;
    }

    @Override
    public final boolean isExpired() {
        // Compared against System.currentTimeMillis, so expiresAt is treated as epoch
        // milliseconds. The ad counts as expired only once the current time is strictly past it.
        return System.currentTimeMillis() > expiresAt;
    }

    @Override
    public final String getExtraKey() {
        return contentKey;
    }

    @Override
    public final boolean opensInStore() {
        return false;
    }

    @Override
    public final List<String> getClickUrls() {
        // Returns the list passed to the constructor, not a copy.
        return clickUrls;
    }

    @Override
    public final String getDeepLink() {
        // The landing URL serves as the deep link and is opened with the BROWSER target type.
        return landingUrl;
    }

    @Override
    public final List<String> getImpressionUrls() {
        return impressionUrls;
    }

    @Override
    public final OpenType getTargetType() {
        return OpenType.BROWSER;
    }

    @Override
    public final int getRating() {
        return 0;
    }
}
