/*
 * Loads a rewarded video ad through the SDK's per-activity instance and hands it to the listener
 * as a RewardedVideoAdWrapper. An activity is needed both before the request and again when the ad
 * loads; if either is missing, the failure is reported as code 0. The listener keeps the wrapper
 * and ShowFlags made on load, so later start, open and close events reach them; earlier events
 * find them null and are dropped. Reports priority 2 instead of the base's 1.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

final class RewardedAdLoader extends AdLoaderBase {
    final ActivityRef activityProvider;
    /**
     * Null until an ad loads; onRewardedVideoStarted records a show on it only after that.
     */
    ShowFlags tracker;

    RewardedAdLoader(Context context, AdProviderConfig adRequest, ActivityRef activityProvider) {
        super(context, adRequest);
        this.activityProvider = activityProvider;
    }

    @Override
    public void setCallback(final ItemBatchListener listener) {
        // Rewarded ads need an activity
        Activity activity = activityProvider.getActivity();
        if (activity == null) {
            // Code 0 maps to "internal error", which is retryable.
            AdLoaderFactory.reportLoadError(listener, 0);
            return;
        }

        RewardedVideoAd rewardedAd = MobileAds.getRewardedVideoAdInstance(activity);
        rewardedAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            private RewardedVideoAdWrapper wrapper;

            @Override
            public void onRewardedVideoAdLoaded() {
                Activity activity = activityProvider.getActivity();
                if (activity != null) {
                    tracker = new ShowFlags(true, false);
                    // The wrapper takes the activity that is present at load time, not the one
                    // used for the request.
                    wrapper = new RewardedVideoAdWrapper(rewardedAd, tracker, ++AdLoaderFactory.adRequestCount,
                            activity, adRequest);
                    rewardedAd.pause();

                    listener.onItemReady(wrapper);
                } else {
                    // No activity left to show the ad in, so report it as a load error
                    AdLoaderFactory.reportLoadError(listener, 0);
                    // The instance is destroyed after the failure is reported, since no activity
                    // remains to show it.
                    rewardedAd.destroy();
                }
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int errorCode) {
                AdLoaderFactory.reportLoadError(listener, errorCode);
            }

            @Override
            public void onRewardedVideoStarted() {
                if (tracker != null) tracker.recordShow();
            }

            @Override
            public void onRewarded(RewardItem item) {
            }

            @Override
            public void onRewardedVideoAdOpened() {
                if (wrapper != null) wrapper.onShow();
            }

            @Override
            public void onRewardedVideoAdClosed() {
                if (wrapper != null) wrapper.onClosed();
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {
            }

            @Override
            public void onRewardedVideoCompleted() {
            }
        });

        // The listener is set before the load starts, so the first result reaches it.
        rewardedAd.loadAd(this.adRequest.placementKey, AdLoaderFactory.buildAdRequest());
    }

    @Override
    public int getPriority() {
        return 2;
    }
}
