// Stand-in for an internal of the Audience Network SDK's full-screen ads (interstitial and rewarded
// video); the SDK's internals are not served by any registry. Only the members the project calls.
// No ads are served here: every load ends with a No Fill error, so nothing is ever shown.
package unnamed;

import android.content.Context;

public final class InterstitialLoader {
    public final Context context;
    public final String placementId;
    public final com.facebook.ads.b ad;
    /** The app's listener of the ad, or null. */
    public com.facebook.ads.e listener;

    public InterstitialLoader(Context context, String placementId, com.facebook.ads.b ad) {
        this.context = context;
        this.placementId = placementId;
        this.ad = ad;
    }

    void notifyError(ErrorInfo errorInfo) {
        if (listener != null) {
            listener.onError(ad, com.facebook.ads.d.a(errorInfo));
        }
    }
}
