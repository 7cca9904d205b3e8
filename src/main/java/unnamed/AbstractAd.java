package unnamed;

/**
 * An ad loaded through an ad SDK, with the texts and images the feed shows. The SDK tells through
 * the ad's show flags when it was shown or clicked; the ad passes that on to its callback.
 */
public abstract class AbstractAd extends FeedItemBase {
    public final ShowFlags flags;
    /** Told when the SDK reported a show or click; set by the feed item showing this ad. */
    AdCallback2 callback;

    protected AbstractAd(String title, String body, String iconUrl, String mediaUrl, String advertiser,
                         String contentKey, String buttonText, ShowFlags flags, AdProviderConfig config) {
        super(title, body, iconUrl, mediaUrl, advertiser, contentKey, buttonText, config);
        this.flags = flags;
        flags.callback = this::notifyChanged;
    }

    protected AbstractAd(String title, String subtitle, String sponsor, String contentKey, String targetUrl,
                         ShowFlags flags, AdRank rank, AdProviderConfig config) {
        super(title, subtitle, null, null, sponsor, contentKey, targetUrl, rank, config);
        this.flags = flags;
        flags.callback = this::notifyChanged;
    }

    private void notifyChanged() {
        AdCallback2 target = callback;
        if (target != null) {
            target.onChanged();
        }
    }
}
