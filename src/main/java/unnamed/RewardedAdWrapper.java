/*
 * Wraps a loaded rewarded ad for the ActivityAd flow. It shows the ad through the SDK controller
 * when a load callback is set, reports readiness from the adapter or the controller state, and on
 * close detaches the listener and destroys the controller.
 */
package unnamed;

import android.os.Bundle;

public final class RewardedAdWrapper extends ActivityAd {
    private final com.facebook.ads.ak rewardedAd;

    RewardedAdWrapper(com.facebook.ads.ak rewardedAd, ShowFlags flags, int achievement, AdRank metadata, AdProviderConfig adRequest) {
        super(flags, achievement, metadata, adRequest);
        this.rewardedAd = rewardedAd;
    }

    @Override
    public void setLoadCallback(AdEventHandler callback) {
        super.setLoadCallback(callback);
        AdController controller = rewardedAd.a;
        // The ad is shown only when tryTransition to SHOWING returns false. Multi-process mode
        // sends message 2001 with a bundle; otherwise an existing adapter is reused or a
        // RewardedVideoAdapter is created, and show is called with -1.
        if (!controller.state.tryTransition(AdStatus.SHOWING, "show()")) {
            controller.listenerBridge.setAd(rewardedAd);
            if (controller.settings.multiProcess) {
                Bundle bundle = new Bundle();
                // -1 is stored under the orientation key, the same value passed to show() in the
                // other two branches.
                bundle.putInt("INT_RV_APP_ORIENTATION_KEY", -1);
                controller.sendMessage(2001, bundle);
            } else if (controller.adapter != null) {
                controller.adapter.show(-1);
            } else {
                controller.adapter = new RewardedVideoAdapter(controller.listenerBridge, controller, controller.adContext);
                controller.adapter.show(-1);
            }
        }
    }

    @Override
    protected boolean isReady() {
        AdController controller = rewardedAd.a;
        // With an adapter present, readiness is its loaded flag; otherwise the controller's state
        // must be LOADED.
        return controller.adapter != null ? controller.adapter.loaded : controller.state.currentState == AdStatus.LOADED;
    }

    @Override
    public void markClosed() {
        super.markClosed();
        // The listener is detached before the controller is destroyed, so the loader's listener
        // stops forwarding events to this wrapper.
        rewardedAd.a((com.facebook.ads.am) null);
        rewardedAd.a.destroy();
    }
}
