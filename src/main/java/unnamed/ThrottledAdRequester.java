/*
 * Item source that asks the ad network for big ads for an online provider, but refuses requests
 * that come sooner than a backoff after the last one. The wait is the success backoff when the
 * last reply filled and the failure backoff otherwise. ThrottledCallback sets hasFilled after each
 * reply.
 */
package unnamed;

import android.os.SystemClock;

import java.util.concurrent.TimeUnit;

public final class ThrottledAdRequester implements ItemSource {
    /**
     * -1 means no request has been sent yet, so the first call always goes through.
     */
    private long lastRequestTime = -1L;
    /**
     * Written by ThrottledCallback after each reply.
     */
    boolean hasFilled;
    final OnlineAdProvider adUnit;
    private final long fillIntervalMs;
    private final long noFillIntervalMs;

    private ThrottledAdRequester(OnlineAdProvider adUnit) {
        this.adUnit = adUnit;
        // The backoffs are given in seconds and stored as milliseconds.
        fillIntervalMs = TimeUnit.SECONDS.toMillis(adUnit.successBackoff);
        noFillIntervalMs = TimeUnit.SECONDS.toMillis(adUnit.failureBackoff);
    }

    public ThrottledAdRequester(OnlineAdProvider adUnit, byte marker) {
        this(adUnit);
    }

    @Override
    public final void setCallback(ItemBatchListener callback) {
        // For example, a last request at 10000 ms with a 30 s fill backoff gives 40000. A call at
        // 25000 is refused, and a call at 40000 goes out.
        long interval = this.lastRequestTime + (hasFilled ? fillIntervalMs : noFillIntervalMs);
        // elapsedRealtime is monotonic and is not affected by wall-clock changes.
        long now = SystemClock.elapsedRealtime();
        if (lastRequestTime >= 0L && interval > now) {
            callback.onResult(false, "Request too soon", false);
        } else {
            // The time is stored before the request, so throttling counts from when the request
            // was sent, not from when it was answered.
            lastRequestTime = now;
            AppContext.getAdNetworkClient().searchAds(adUnit.sdkSource, adUnit.placementKey, AdSize.BIG,
                    new ThrottledCallback(this, callback));
        }
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

    @Override
    public final int getPriority() {
        return 1;
    }
}
