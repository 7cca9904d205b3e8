/*
 * Adapts a loaded SDK native ad into the app's ad item. create checks the required text, copies
 * the display strings and builds an impression key; createAd produces the renderer; markClosed
 * detaches the listener and releases the SDK ad.
 */
package unnamed;

public final class NativeAdWrapper extends AbstractAd implements FetchedAd {
    public final com.facebook.ads.aa nativeAd;

    private NativeAdWrapper(String title, String subtitle, String sponsor, String impressionUrl, String targetUrl, com.facebook.ads.aa nativeAd, ShowFlags flags, AdRank metadata, AdProviderConfig adRequest) {
        super(title, subtitle, sponsor, impressionUrl, targetUrl, flags, metadata, adRequest);
        this.nativeAd = nativeAd;
    }

    static NativeAdWrapper create(
            com.facebook.ads.aa nativeAd, ShowFlags flags, int achievement, AdRank metadata, AdProviderConfig adRequest)
            throws MissingAdContentException {
        // f() and e() become the title and sponsor below. If either is null, the ad is rejected
        // before anything is built.
        if (nativeAd.f() == null || nativeAd.e() == null) {
            throw new MissingAdContentException();
        }

        // Appends the sequence number so that loads with the same i() value still get different
        // keys. For example, i() returning "abc" with sequence 7 gives "abc,7".
        final String key = nativeAd.i() + "," + achievement;

        // Arguments follow the constructor order: f() as title, a.d() as subtitle, e() as sponsor,
        // the key as impressionUrl, and g() as targetUrl.
        return new NativeAdWrapper(
                nativeAd.f(),
                nativeAd.a.d(),
                nativeAd.e(),
                key,
                nativeAd.g(),
                nativeAd,
                flags,
                metadata,
                adRequest);
    }

    @Override
    public LoadedAdItem createAd(AdSize style, AdEventHandler adEventHandler, AdEventSink displayEventSink) {
        return new NativeAdRenderer(this, style, adEventHandler, displayEventSink);
    }

    @Override
    public boolean hasUrl(AdSize style) {
        // Returns true for every size.
        return true;
    }

    @Override
    public void markClosed() {
        super.markClosed();
        if (nativeAd != null) {
            // The listener is cleared before release, so later SDK events no longer reach the
            // loader's flags.
            nativeAd.a((com.facebook.ads.ag) null);
            nativeAd.c();
        }
    }
}
