// Stand-in for the Audience Network SDK's manager of one ad (the SDK is not served by any registry; the project's own
// unnamed.AdManager is a different class): the ad, its placement and the listener of its load.
package com.facebook.ads.internal;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdCallbacks;

public final class AdManager {
    public final Context context;
    public final Ad ad;
    public final String placementId;
    public AdCallbacks listener;

    public AdManager(Context context, Ad ad, String placementId) {
        this.context = context;
        this.ad = ad;
        this.placementId = placementId;
    }
}
