package unnamed;

import android.app.Activity;

import com.google.android.gms.ads.reward.RewardedVideoAd;

/**
 * An AdMob rewarded video as a feed ad item. It is loaded paused; setting its load callback
 * resumes and shows it in its activity.
 */
final class RewardedVideoAdWrapper extends ActivityAd {
    private final RewardedVideoAd rewardedAd;

    RewardedVideoAdWrapper(RewardedVideoAd rewardedAd, ShowFlags flags, int id, Activity activity,
            AdProviderConfig config) {
        super(flags, activity, id, config);
        this.rewardedAd = rewardedAd;
    }

    @Override
    public void setLoadCallback(AdEventHandler callback) {
        super.setLoadCallback(callback);
        rewardedAd.resume();
        rewardedAd.show();
    }

    @Override
    protected boolean isReady() {
        return getActivity() != null && rewardedAd.isLoaded();
    }

    @Override
    public void markClosed() {
        super.markClosed();
        rewardedAd.setRewardedVideoAdListener(null);
        rewardedAd.destroy();
    }
}
