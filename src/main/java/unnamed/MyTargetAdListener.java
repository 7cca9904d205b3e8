/*
 * Receives myTarget native ad callbacks for one load request. Shows and clicks are recorded on the
 * shared load tracker. A successful load wraps the ad with the next counter value and the loader's
 * config, then delivers it through onItemReady. A failed load reports the reason through onResult.
 * Video callbacks are ignored.
 */
package unnamed;

import com.my.target.nativeads.NativeAd;

final class MyTargetAdListener implements NativeAd.NativeAdListener {
    final MyTargetAdLoader owner;
    final NativeAd nativeAd;
    final ItemBatchListener callback;
    final ShowFlags loadTracker;

    MyTargetAdListener(MyTargetAdLoader ad, NativeAd nativeAd, ItemBatchListener callback, ShowFlags loadTracker) {
        this.owner = ad;
        this.nativeAd = nativeAd;
        this.callback = callback;
        this.loadTracker = loadTracker;
    }

    public final void onClick(NativeAd ad) {
        this.loadTracker.recordClick();
    }

    public final void onShow(NativeAd ad) {
        this.loadTracker.recordShow();
    }

    public final void onVideoPlay(NativeAd ad) {
    }

    public final void onVideoPause(NativeAd ad) {
    }

    public final void onVideoComplete(NativeAd ad) {
    }

    public final void onLoad(NativeAd ad) {
        // The pre-increment makes the first ad in a process get 1; the counter is shared by all
        // myTarget loads.
        this.callback.onItemReady(MyTargetNativeAd.fromNativeAd(ad, this.loadTracker, ++MyTargetAdFactory.adCounter, this.owner.item));
    }

    public final void onNoAd(String reason, NativeAd ad) {
        this.callback.onResult(false, reason, false);
    }
}
