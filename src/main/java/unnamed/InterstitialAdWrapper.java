/*
 * Wraps a loaded interstitial so the app's ActivityAd flow can show it, check readiness and close
 * it, by working directly on the SDK controller. Setting a load callback triggers the show, and
 * markClosed destroys the controller after the base close handling.
 */
package unnamed;

public final class InterstitialAdWrapper extends ActivityAd {
    private final com.facebook.ads.u interstitialAd;

    InterstitialAdWrapper(com.facebook.ads.u interstitialAd, ShowFlags flags, int achievement, AdRank metadata, AdProviderConfig adRequest) {
        super(flags, achievement, metadata, adRequest);
        this.interstitialAd = interstitialAd;
    }

    @Override
    public void setLoadCallback(AdEventHandler callback) {
        super.setLoadCallback(callback);
        AdController controller = interstitialAd.a;
        // The ad is shown only when tryTransition to SHOWING returns false. Multi-process mode
        // sends message 1011; otherwise an existing adapter is reused, or an InterstitialAdapter
        // is created first.
        if (!controller.state.tryTransition(AdStatus.SHOWING, "show()")) {
            controller.listenerBridge.setAd(interstitialAd);
            if (controller.settings.multiProcess) {
                controller.sendMessage(1011, null);
            } else if (controller.adapter != null) {
                controller.adapter.show();
            } else {
                controller.adapter = new InterstitialAdapter(controller.listenerBridge, controller, controller.adContext);
                controller.adapter.show();
            }
        }
    }

    @Override
    protected boolean isReady() {
        AdController controller = interstitialAd.a;
        // With an adapter present, readiness is the adapter's loaded flag. Without one, the
        // controller's state must be LOADED.
        return controller.adapter != null ? controller.adapter.loaded : controller.state.currentState == AdStatus.LOADED;
    }

    @Override
    public void markClosed() {
        super.markClosed();
        interstitialAd.a.destroy();
    }
}
