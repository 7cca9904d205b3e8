/*
 * ItemSource for one myTarget native placement. The constructor registers a PrivacyConsentListener
 * once per process, guarded by a static flag, and reapplies consent for each new loader.
 * setCallback builds a NativeAd for the placement, turns off automatic image loading and attaches
 * a listener that delivers the result to the callback. It always reports itself enabled, with
 * priority 1.
 */
package unnamed;

import android.content.Context;

import com.PinkiePie;
import com.my.target.nativeads.NativeAd;

final class MyTargetAdLoader implements ItemSource {
    final AdProviderConfig item;
    protected final Context context;

    MyTargetAdLoader(Context context, AdProviderConfig item) {
        this.item = item;
        this.context = context;
        if (!MyTargetAdFactory.privacyApplied) {
            EventBus.register(new PrivacyConsentListener((byte) 0));
            MyTargetAdFactory.privacyApplied = true;
        }
        MyTargetAdFactory.applyConsent();
    }

    public final boolean isEnabled() {
        return true;
    }

    public final int getPriority() {
        return 1;
    }

    public final void setCallback(ItemBatchListener callback) {
        // A new tracker for each request, shared by the listener and by the ad it wraps on load.
        ShowFlags loadTracker = new ShowFlags(true, true);
        // placementKey must parse as an integer, or Integer.valueOf throws NumberFormatException.
        NativeAd ad = new NativeAd(Integer.valueOf(this.item.placementKey), this.context);
        ad.setAutoLoadImages(false);
        ad.setListener(new MyTargetAdListener(this, ad, callback, loadTracker));
        PinkiePie.DianePie();
    }
}
