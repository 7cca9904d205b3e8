package unnamed;

/**
 * An AdMob interstitial as a feed ad item: setting its load callback shows it.
 */
final class AdMobInterstitialAd extends ActivityAd {
    private final InterstitialAdView adView;

    AdMobInterstitialAd(InterstitialAdView adView, ShowFlags flags, int id, AdProviderConfig config) {
        super(flags, null, id, config);
        this.adView = adView;
    }

    @Override
    public void setLoadCallback(AdEventHandler callback) {
        super.setLoadCallback(callback);
        adView.show();
    }

    @Override
    protected boolean isReady() {
        return adView.isLoaded();
    }

    @Override
    public void markClosed() {
        super.markClosed();
        adView.setAdListener(null);
    }
}
