/*
 * Adapts a RewardAd to the ActivityAd lifecycle. Loading starts only after the base class has the
 * event handler, and readiness needs both a live activity and a loaded ad. Closing detaches the
 * ad's listener before destroying it, and uses the activity-taking destroy while an activity is
 * still available.
 */
package unnamed;

import android.app.Activity;

public final class ActivityAdHolder extends ActivityAd {
    private final RewardAd rewardAd;

    ActivityAdHolder(
            RewardAd rewardAd,
            ShowFlags widgetProgress,
            int impressionCount,
            Activity activity,
            AdProviderConfig adItem) {
        super(widgetProgress, activity, impressionCount, adItem);
        this.rewardAd = rewardAd;
    }

    @Override
    public final void setLoadCallback(AdEventHandler eventHandler) {
        super.setLoadCallback(eventHandler);
        this.rewardAd.load();
    }

    @Override
    public final void markClosed() {
        super.markClosed();
        this.rewardAd.setListener(null);
        Activity activity = getActivity();
        if (activity != null) {
            this.rewardAd.destroy(activity);
        } else {
            this.rewardAd.destroy();
        }
    }

    @Override
    protected final boolean isReady() {
        return getActivity() != null && this.rewardAd.isLoaded();
    }
}
