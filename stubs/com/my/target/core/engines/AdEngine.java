// Stand-in for the myTarget ad SDK's engine that shows a loaded interstitial (the SDK is not served by any
// registry). Its full-screen renderer is not rebuilt: no banner gets an engine, so a load reports
// no ad (and the stand-in section factory never delivers one anyway).
package com.my.target.core.engines;

import android.content.Context;

import com.my.target.ads.InterstitialAd;
import com.my.target.core.models.banners.Banner;
import com.my.target.core.models.sections.Section;

public abstract class AdEngine {
    public static AdEngine create(InterstitialAd ad, Banner banner, Section section) {
        return null;
    }

    public abstract void show(Context context);

    public abstract void dismiss();
}
