package unnamed;

import android.content.Context;
import android.os.SystemClock;

/**
 * Decides when an interstitial ad may be shown and shows it. An interstitial needs the
 * interstitial feature flag, must fit the pacing of its config (a minimum interval since the last
 * one, a maximum number per session, the first chance of a session skipped when the config says
 * so) and the screen and trigger it is shown on must match the config's include and exclude tags.
 * The slot then hands out the ad; an activity ad is shown through the event handler, and a chance
 * without an ad is reported as a missed opportunity.
 */
public final class InterstitialScheduler implements Notifier {
    /** What was shown in this session. */
    public final FrequencyCap frequencyCap = new FrequencyCap();
    private final Context context;

    public InterstitialScheduler(Context context) {
        this.context = context;
    }

    public static boolean hasFeature() {
        return FeatureFlags.supportInterstitialAds.isEnabled();
    }

    /** True while another interstitial fits the interval since the last one and the session cap. */
    public final boolean canShowWithinLimit(int minIntervalSec, int maxPerSession) {
        FrequencyCap cap = frequencyCap;
        if (maxPerSession > 0 && cap.shownCount >= maxPerSession) {
            return false;
        }
        return cap.lastShownMs == 0 || SystemClock.elapsedRealtime() - cap.lastShownMs >= minIntervalSec * 1000L;
    }

    /**
     * Shows the slot's ad on the given screen and trigger when the config's tags allow it.
     * Returns whether an ad was shown.
     */
    public final boolean tryShowAd(AdSlot slot, InterstitialConfig config, AdEventHandler handler,
            String screen, String trigger) {
        String where = (screen != null ? screen : "") + " " + (trigger != null ? trigger : "");
        if (config.includeTags != null && !config.includeTags.isEmpty()
                && !InterstitialConfig.containsAny(where, config.includeTags)) {
            return false;
        }
        if (config.excludeTags != null && InterstitialConfig.containsAny(where, config.excludeTags)) {
            return false;
        }
        frequencyCap.chances++;
        if (config.skipFirst && frequencyCap.chances == 1) {
            return false;
        }
        Object ad = slot.getAd();
        if (!(ad instanceof ActivityAd)) {
            handler.onMissedOpportunity();
            return false;
        }
        ActivityAd activityAd = (ActivityAd) ad;
        handler.onOpportunity(activityAd);
        activityAd.setLoadCallback(handler);
        frequencyCap.shownCount++;
        frequencyCap.lastShownMs = SystemClock.elapsedRealtime();
        slot.release();
        return true;
    }

    /** A click on an ad counts as the user's attention: the interval starts again from now. */
    public final void scheduleRefresh() {
        if (frequencyCap.lastShownMs != 0) {
            frequencyCap.lastShownMs = SystemClock.elapsedRealtime();
        }
    }

    /** Told of each click on an ad. */
    @Override
    public final void notifyChanged() {
        scheduleRefresh();
    }

    /** Told of a click on an ad that is not one of the service's own (AppContext.getAdTracker()). */
    public final void onAdClicked() {
        scheduleRefresh();
    }

    /** The interstitials of one session. */
    public static final class FrequencyCap {
        int shownCount;
        int chances;
        long lastShownMs;

        public final void reset() {
            shownCount = 0;
            chances = 0;
            lastShownMs = 0;
        }
    }
}
