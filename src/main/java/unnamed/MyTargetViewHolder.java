/*
 * Binds a myTarget ad to the card. bindMedia registers the card with the NativeAd and adds one
 * network listener per holder, so video auto-loading follows the metered state. bindContent
 * unregisters the view and removes that listener. showAdContent passes the banner rating to bindAd
 * as a Double.
 */
package unnamed;

import android.view.View;

import com.my.target.nativeads.NativeAd;

public class MyTargetViewHolder extends AdViewHolder {
    /**
     * Non-null exactly while this holder's listener is registered with the network monitor.
     */
    private NetworkListener videoController;

    public MyTargetViewHolder(View rootView, int i) {
        super(rootView, i);
    }

    public final void bindContent(FeedItemBase feedItemBase) {
        NativeAd nativeAd = ((MyTargetNativeAd) feedItemBase).nativeAd;
        if (nativeAd != null) {
            nativeAd.unregisterView();
            if (this.videoController != null) {
                AppContext.getNetworkMonitor().removeListener(this.videoController);
                this.videoController = null;
            }
        }
    }

    public final void bindMedia(FeedItemBase feedItemBase) {
        NativeAd nativeAd = ((MyTargetNativeAd) feedItemBase).nativeAd;
        if (nativeAd != null) {
            nativeAd.registerView(this.card);
            // The guard stops a repeated bindMedia from adding a second listener.
            if (this.videoController == null) {
                this.videoController = new MyTargetVideoController(nativeAd);
                AppContext.getNetworkMonitor().addListener(this.videoController);
            }
            // Applies the current metered state now, instead of waiting for the next network
            // change.
            nativeAd.setAutoLoadVideo(!AppContext.getNetworkMonitor().getNetworkState().isMetered());
        }
    }

    public void showAdContent(AdAdapterItem adItem, FeedItemBase feedItemBase, AdSize adSize, View.OnClickListener listener) {
        super.showAdContent(adItem, feedItemBase, adSize, listener);
        MyTargetNativeAd myTargetNativeAd = (MyTargetNativeAd) feedItemBase;
        // The rating is null with no NativeAd, 0.0 with no banner, and the banner's rating as a
        // double otherwise.
        bindAd(feedItemBase, adSize, listener, null, myTargetNativeAd.nativeAd != null ? Double.valueOf(myTargetNativeAd.nativeAd.getBanner() != null ? (double) myTargetNativeAd.nativeAd.getBanner().getRating() : 0.0d) : null);
    }
}
