package unnamed;

import android.view.View;

public final class BannerAd extends ViewAd {
    private final com.google.android.gms.ads.AdView adView;
    /** The banner's show and click flags, which the loader's listener records. */
    final ShowFlags flags;

    private boolean impressionRecorded;

    private BannerAd(com.google.android.gms.ads.AdView adView, int id, ShowFlags recorder,
            AdProviderConfig adRequest) {
        // A banner has no texts or images of its own; it is known by its placement and id.
        super("", "", null, null, "", adRequest.placementKey + "," + id, "", adRequest);
        this.adView = adView;
        this.flags = recorder;
    }

    static BannerAd create(com.google.android.gms.ads.AdView adView, int id, ShowFlags recorder,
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
    public View getView() {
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

    /** The card left the list: the banner stops as when it is hidden. */
    @Override
    public void pause() {
        onHide();
    }
}
