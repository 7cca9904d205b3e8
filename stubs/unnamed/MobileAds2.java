// Stand-in for Google Play services ads (AdMob), which no registry serves: the ads SDK's entry point: keeps the
// application id and hands out the rewarded video ad of an activity.
package unnamed;

import android.app.Activity;
import android.content.Context;

import java.util.WeakHashMap;

public final class MobileAds2 {
    private static String applicationId;
    private static final WeakHashMap<Activity, RewardedAd> REWARDED = new WeakHashMap<>();

    private MobileAds2() {
    }

    public static void initialize(Context context, String appId) {
        applicationId = appId;
    }

    public static String getApplicationId() {
        return applicationId;
    }

    public static synchronized RewardedAd getRewardedVideoAdInstance(Activity activity) {
        RewardedAd ad = REWARDED.get(activity);
        if (ad == null) {
            ad = new RewardedAd();
            REWARDED.put(activity, ad);
        }
        return ad;
    }
}
