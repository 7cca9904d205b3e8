/*
 * Loads one native ad for a placement and reports it through an ItemBatchListener. setCallback
 * builds the SDK native ad and its ShowFlags, registers one listener for the ad's whole life, and
 * then asks the hook to start the ad. On load, the hook resolves the rank and
 * NativeAdWrapper.create builds the item, which fails when required text is missing. Clicks and
 * impressions are recorded in the flags that the wrapper also holds. SDK errors, a refusing hook
 * and thrown exceptions all follow the same error-code rules, and code 1002 starts the shared
 * placement cooldown.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;

final class NativeAdLoader2 extends BaseAdLoader {

    NativeAdLoader2(Context context, AdProviderConfig adRequest, AdHook hook) {
        super(context, adRequest, hook);
    }

    @Override
    public void setCallback(final ItemBatchListener callback) {
        // Created before the listener because the click and impression callbacks write into it,
        // and the wrapper receives this same instance.
        final ShowFlags flags = new ShowFlags(true, true);

        final com.facebook.ads.aa nativeAd = new com.facebook.ads.aa(context, adRequest.placementKey);
        nativeAd.a(new com.facebook.ads.ag() {
            @Override
            public void onAdLoaded(com.facebook.ads.b ad) {
                // RtbAdHook returns the rank it stored for this ad in showAd; other hooks return
                // either their own rank or the config's rank.
                final AdRank metadata = hook.resolveAd(ad, adRequest.rank);
                try {
                    final NativeAdWrapper nativeAdWrapper = NativeAdWrapper.create(nativeAd, flags, ++AdLoaderFactory2.requestSequence, metadata, adRequest);
                    finishLoad(callback, nativeAdWrapper);
                } catch (MissingAdContentException e) {
                    // A loaded ad that lacks the required text is not delivered. The caller gets
                    // false, the exception message and shouldPause true.
                    callback.onResult(false, e.getMessage(), true);
                }
            }

            @Override
            public void onError(com.facebook.ads.b ad, com.facebook.ads.d error) {
                boolean shouldPause = false;
                // Same mapping as the other loaders: 1000 and 2000 pause, and 1002 starts a
                // cooldown only if none is pending.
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
                flags.recordClick();
            }

            @Override
            public void onLoggingImpression(com.facebook.ads.b ad) {
                flags.recordShow();
            }
        });

        try {
            // Called after the listener is set, so that a load started by the hook can report
            // back.
            boolean showed = hook.showAd(nativeAd);
            // A refusal is reported as predefined error h through the same switch.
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
        } catch (IllegalStateException | ClassCastException e) {
            // Unlike the interstitial and rewarded loaders, this one also catches
            // ClassCastException. Both exception types are reported as predefined error e.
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
            // Releases the native ad with c(), the same call NativeAdWrapper.markClosed uses.
            nativeAd.c();
        }
    }
}
