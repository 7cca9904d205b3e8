// Stand-in for the DU ad SDK's ad requester (third-party, served by no registry). Only the members
// the project calls. The DU ad server is not rebuilt: every load answers with an error (no fill).
package com.duapps.ad;

import android.content.Context;

public final class AdRequester {
    private static AdRequester instance;

    private AdRequester() {
    }

    public static synchronized AdRequester getInstance(Context context) {
        if (instance == null) {
            instance = new AdRequester();
        }
        return instance;
    }

    /** Answers at once that no ad is available for the placement type. */
    public void loadAd(int placementType, AdCallback2 callback, Object extra, int flags) {
        if (callback != null) {
            callback.onStart();
            callback.onError(-1, "no fill");
        }
    }
}
