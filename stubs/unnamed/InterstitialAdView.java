// Stand-in for Google Play services ads (AdMob), which no registry serves: an interstitial ad. A load answers
// no fill, so it is never loaded and show does nothing.
package unnamed;

import android.content.Context;

public final class InterstitialAdView {
    private final Context context;
    private String adUnitId;
    private AdListenerBase listener;
    private boolean immersiveMode;

    public InterstitialAdView(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdListener(AdListenerBase listener) {
        this.listener = listener;
    }

    public void setImmersiveMode(boolean immersiveMode) {
        this.immersiveMode = immersiveMode;
    }

    public void loadAd(AdMobRequest request) {
        if (adUnitId == null) {
            throw new IllegalStateException("The ad unit ID must be set on InterstitialAd before loadAd is called.");
        }
        AdMobNoFill.report(listener);
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
