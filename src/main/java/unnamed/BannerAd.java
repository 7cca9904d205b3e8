package unnamed;

import android.view.View;

public final class BannerAd extends ViewAd {
    private final BannerAdView adView;

    private boolean impressionRecorded;

    private BannerAd(BannerAdView adView, int id, ShowFlags recorder,
            AdProviderConfig adRequest) {
        super(id, recorder, adRequest);
        this.adView = adView;
    }

    static BannerAd create(BannerAdView adView, int id, ShowFlags recorder,
            AdProviderConfig adRequest) {
        return new BannerAd(adView, id, recorder, adRequest);
    }

    @Override
    public void markClosed() {
        // The listener is cleared before destroy so no callbacks reach a closed ad.
        adView.setAdListener(null);
        adView.delegate.destroy();
        super.markClosed();
    }

    @Override
    public View createView() {
        return adView;
    }

    @Override
    public void onShow() {
        // Resume and pause are paired: repeated shows or hides do nothing until the state flips.
        if (!impressionRecorded) {
            impressionRecorded = true;
            adView.delegate.resume();
        }
    }

    @Override
    public void onHide() {
        if (impressionRecorded) {
            impressionRecorded = false;
            adView.delegate.pause();
        }
    }
}
