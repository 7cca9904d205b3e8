/*
 * Loads one rewarded ad for a placement and reports it through an ItemBatchListener. Unlike the
 * interstitial loader, it keeps a single listener for the ad's whole life. The wrapper and flags
 * live in that listener's fields and are set on load; the later click, impression and c()
 * callbacks reach them only once they are non-null. The hook starts the ad after the listener is
 * registered. Refusal, SDK errors and IllegalStateException use the other loaders' error-code
 * rules, and code 1002 starts the shared cooldown.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;

final class RewardedAdLoader2 extends BaseAdLoader {

    RewardedAdLoader2(Context context, AdProviderConfig adRequest, AdHook hook) {
        super(context, adRequest, hook);
    }

    @Override
    public void setCallback(final ItemBatchListener callback) {
        final com.facebook.ads.ak rewardedAd = new com.facebook.ads.ak(context, adRequest.placementKey);

        rewardedAd.a(new com.facebook.ads.am() {
            // Null until onAdLoaded. Any event that arrives before a successful load is dropped by
            // the null checks below.
            private RewardedAdWrapper rewardedAdWrapper;
            private ShowFlags flags;

            @Override
            public void onAdLoaded(com.facebook.ads.b ad) {
                // Created on load rather than up front, which is why the impression handler checks
                // it for null.
                flags = new ShowFlags(true, false);
                final AdRank metadata = hook.resolveAd(ad, adRequest.rank);
                // Takes the next value of the sequence counter shared with the other loaders.
                rewardedAdWrapper = new RewardedAdWrapper(
                        rewardedAd, flags, ++AdLoaderFactory2.requestSequence, metadata, adRequest);
                // Clears the placement's cooldown, then hands the wrapper on.
                finishLoad(callback, rewardedAdWrapper);
            }

            @Override
            public void onError(com.facebook.ads.b ad, com.facebook.ads.d error) {
                boolean shouldPause = false;
                // 1000 and 2000 pause; 1002 starts a cooldown only if none is pending.
                switch (error.l) {
                    case 1000:
                    case 2000:
                        shouldPause = true;
                        break;
                    case 1002:
                        final String cacheKey = adRequest.placementKey;
                        if (!AdLoaderFactory2.cooldownUntil.containsKey(cacheKey)) {
                            AdLoaderFactory2.cooldownUntil.put(cacheKey, SystemClock.elapsedRealtime() + AdLoaderFactory2.COOLDOWN_MS);
                        }
                        break;
                }
                // The first argument is true only for code 1001.
                callback.onResult(error.l == 1001, error.m, shouldPause);
            }

            @Override
            public void onAdClicked(com.facebook.ads.b ad) {
                if (rewardedAdWrapper != null) {
                    // A click is forwarded as onHide, as in the interstitial loader.
                    rewardedAdWrapper.onHide();
                }
            }

            @Override
            public void onLoggingImpression(com.facebook.ads.b ad) {
                if (rewardedAdWrapper != null) {
                    // An impression both notifies the wrapper and records a show in the flags.
                    rewardedAdWrapper.onShow();
                }
                if (flags != null) {
                    flags.recordShow();
                }
            }

            @Override
            public void c() {
                if (rewardedAdWrapper != null) {
                    rewardedAdWrapper.onClosed();
                }
            }

            @Override
            public void b() {

            }
        });

        try {
            // The default hook always returns true. RtbAdHook returns false when it is throttling
            // or has no payload left.
            boolean showed = hook.showAd(rewardedAd);
            // A refusal is reported as predefined error h.
            if (!showed) {
                // report a load failure to the caller
                final com.facebook.ads.d error = com.facebook.ads.d.h;
                boolean shouldPause = false;
                switch (error.l) {
                    case 1000:
                    case 2000:
                        shouldPause = true;
                        break;
                    case 1002:
                        final String cacheKey = adRequest.placementKey;
                        if (!AdLoaderFactory2.cooldownUntil.containsKey(cacheKey)) {
                            AdLoaderFactory2.cooldownUntil.put(cacheKey, SystemClock.elapsedRealtime() + AdLoaderFactory2.COOLDOWN_MS);
                        }
                        break;
                }
                callback.onResult(error.l == 1001, error.m, shouldPause);
            }
        } catch (IllegalStateException e) {
            // An IllegalStateException is reported as predefined error e. The controller is
            // destroyed afterwards, because this path builds no wrapper whose markClosed would
            // destroy it.
            final com.facebook.ads.d error = com.facebook.ads.d.e;
            boolean shouldPause = false;
            switch (error.l) {
                case 1000:
                case 2000:
                    shouldPause = true;
                    break;
                case 1002:
                    final String cacheKey = adRequest.placementKey;
                    if (!AdLoaderFactory2.cooldownUntil.containsKey(cacheKey)) {
                        AdLoaderFactory2.cooldownUntil.put(cacheKey, SystemClock.elapsedRealtime() + AdLoaderFactory2.COOLDOWN_MS);
                    }
                    break;
            }
            callback.onResult(error.l == 1001, error.m, shouldPause);
            rewardedAd.a.destroy();
        }
    }

    @Override
    public int getPriority() {
        // Same priority as interstitials, above the base loader's 1.
        return 2;
    }
}
