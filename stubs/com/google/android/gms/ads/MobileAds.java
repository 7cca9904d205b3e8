// Stand-in for Google Play services ads (AdMob), which no registry serves: the ads SDK's entry point: keeps the
// application id and hands out the rewarded video ad of an activity.
package com.google.android.gms.ads;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

import java.util.WeakHashMap;

public final class MobileAds {
    private static String applicationId;
    private static final WeakHashMap<Activity, RewardedVideoAd> REWARDED = new WeakHashMap<>();

    private MobileAds() {
    }

    public static void initialize(Context context, String appId) {
        applicationId = appId;
    }

    public static String getApplicationId() {
        return applicationId;
    }

    public static synchronized RewardedVideoAd getRewardedVideoAdInstance(Activity activity) {
        RewardedVideoAd ad = REWARDED.get(activity);
        if (ad == null) {
            ad = new RewardedVideoAd();
            REWARDED.put(activity, ad);
        }
        return ad;
    }
}
