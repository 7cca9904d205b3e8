/*
 * Hook that ignores the fallback and always returns the rank it was built with. showAd passes a
 * value taken from the stored bid result to the ad's one-argument a() and always reports success,
 * so the loaders' refusal branch is never reached through this hook.
 */
package unnamed;

public final class BiddingAdHook implements AdHook {

    private final AdRank metadata;
    private final com.facebook.bidding.e bidResult;

    public BiddingAdHook(AdRank metadata, com.facebook.bidding.e bidResult) {
        this.metadata = metadata;
        this.bidResult = bidResult;
    }

    @Override
    public AdRank resolveAd(com.facebook.ads.b nativeAd, AdRank fallback) {
        return metadata;
    }

    @Override
    public boolean showAd(com.facebook.ads.b nativeAd) {
        boolean shouldShow = true;
        nativeAd.a(bidResult.a.c);
        return shouldShow;
    }
}
