package unnamed;

import android.app.Activity;
import android.content.Context;

final class RewardedAdLoader extends AdLoaderBase {
    final ActivityRef activityProvider;
    ShowFlags tracker;

    RewardedAdLoader(Context context, AdProviderConfig adRequest, ActivityRef activityProvider) {
        super(context, adRequest);
        this.activityProvider = activityProvider;
    }

    @Override
    public void setCallback(final ItemBatchListener listener) {
        // Rewarded ads need an activity
        Activity activity = activityProvider.getActivity();
        // Without an activity the request fails at once as an internal error, which is retryable.
        if (activity == null) {
            AdLoaderFactory.reportLoadError(listener, 0);
            return;
        }

        RewardedAd rewardedAd = MobileAds2.getRewardedVideoAdInstance(activity);
        rewardedAd.setListener(new RewardedAdCallback() {
            private RewardedVideoAdWrapper wrapper;

            @Override
            public void onLoaded() {
                // The activity is checked again because it may be gone once loading finishes.
                Activity activity = activityProvider.getActivity();
                if (activity != null) {
                    tracker = new ShowFlags(true, false);
                    wrapper = new RewardedVideoAdWrapper(rewardedAd, tracker, ++AdLoaderFactory.adRequestCount,
                            activity, adRequest);
                    // Paused until shown; the wrapper owns showing it.
                    rewardedAd.pause();

                    listener.onItemReady(wrapper);
                } else {
                    // No activity left to show the ad in, so report it as a load error
                    AdLoaderFactory.reportLoadError(listener, 0);
                    // A loaded ad that cannot be shown is destroyed after the failure is reported.
                    rewardedAd.destroy();
                }
            }

            @Override
            public void onFailedToLoad(int errorCode) {
                AdLoaderFactory.reportLoadError(listener, errorCode);
            }

            @Override
            public void onStarted() {
                // Null until a load succeeds, so earlier events are ignored.
                if (tracker != null) tracker.recordShow();
            }

            @Override
            public void onRewarded(RewardItem item) {
            }

            @Override
            public void onOpened() {
                if (wrapper != null) wrapper.onShow();
            }

            @Override
            public void onClosed() {
                if (wrapper != null) wrapper.onClosed();
            }

            @Override
            public void onLeftApplication() {
            }

            @Override
            public void onCompleted() {
            }
        });

        rewardedAd.loadAd(this.adRequest.placementKey, AdLoaderFactory.buildAdRequest());
    }

    @Override
    public int getPriority() {
        return 2;
    }
}
