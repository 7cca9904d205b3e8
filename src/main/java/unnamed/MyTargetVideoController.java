/*
 * Network listener for one NativeAd that turns automatic video loading on only when the network is
 * not metered. MyTargetViewHolder adds and removes it.
 */
package unnamed;

import com.my.target.nativeads.NativeAd;

final class MyTargetVideoController implements NetworkListener {
    private final NativeAd nativeAd;

    MyTargetVideoController(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    @Override
    public final void onNetworkChanged(NetworkState networkState) {
        this.nativeAd.setAutoLoadVideo(!networkState.isMetered());
    }
}
