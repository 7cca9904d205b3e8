/*
 * Bundles an activity, its launch intent and an AdPlacement, and reads typed extras back out of
 * that intent. The rewarded video view is built from the "rewardedVideoAdDataBundle" extra, with a
 * new Player and a RewardedVideoEventListener that both point back to the same activity.
 */
package com.facebook.ads;

import android.content.Intent;

import unnamed.AdActivityView;
import unnamed.AdDataBundle;
import unnamed.AdPlacement;
import unnamed.Player;
import unnamed.RewardedVideoAdDataBundle;
import unnamed.RewardedVideoAdView;

final class ActivityIntentArgs {

    final AudienceNetworkActivity activity;
    final Intent intent;
    final AdPlacement sessionInfo;

    ActivityIntentArgs(
            AudienceNetworkActivity activity,
            Intent intent,
            AdPlacement sessionInfo) {
        this.activity = activity;
        this.intent = intent;
        this.sessionInfo = sessionInfo;
    }

    // Builds the rewarded video view from the data bundle carried by the intent.
    final AdActivityView createRewardedVideoView() {
        // A missing extra yields null, which is handed to the view as is; an extra of another
        // Serializable type makes this cast throw ClassCastException.
        final RewardedVideoAdDataBundle rewardedVideoAdDataBundle =
                (RewardedVideoAdDataBundle) intent.getSerializableExtra("rewardedVideoAdDataBundle");
        return new RewardedVideoAdView(
                activity,
                sessionInfo,
                new Player(activity),
                new RewardedVideoEventListener(activity),
                rewardedVideoAdDataBundle);
    }

    final boolean shouldUseCache() {
        // An absent "useCache" extra counts as false.
        return intent.getBooleanExtra("useCache", false);
    }

    final AdDataBundle getAdDataBundle() {
        return (AdDataBundle) intent.getSerializableExtra("ad_data_bundle");
    }
}
