/*
 * Loads one interstitial for a placement and reports the result through an ItemBatchListener.
 * setCallback creates the SDK interstitial, registers a load listener, and then asks the hook to
 * start the ad; the hook may refuse or throw. On load, the hook resolves the rank and a wrapper is
 * built with the next sequence number. The listener is then replaced by one that forwards show,
 * close, click and impression events to the wrapper and the flags, and the wrapper is handed on
 * through finishLoad. SDK errors, a refusing hook and a thrown IllegalStateException all pass
 * through the same error-code switch, and code 1002 starts the shared cooldown.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;

final class InterstitialAdLoader2 extends BaseAdLoader {

    InterstitialAdLoader2(Context context, AdProviderConfig adRequest, AdHook hook) {
        super(context, adRequest, hook);
    }

    @Override
    public void setCallback(final ItemBatchListener callback) {
        final com.facebook.ads.u interstitial =
                new com.facebook.ads.u(context, adRequest.placementKey);
        // Registered before showAd, so that a load the hook triggers has a listener to report to.
        interstitial.a(new com.facebook.ads.a() {
            @Override
            public void onAdLoaded(com.facebook.ads.b ad) {
                // Created only after a successful load. The replacement listener below records
                // impressions into it.
                final ShowFlags flags = new ShowFlags(true, false);
                // Falls back to the config's rank when the hook holds none for this ad.
                final AdRank metadata = hook.resolveAd(ad, adRequest.rank);
                // The sequence number is taken from the counter shared by all loaders, so the
                // first ad loaded anywhere gets 1.
                final InterstitialAdWrapper interstitialWrapper = new InterstitialAdWrapper(
                        interstitial, flags, ++AdLoaderFactory2.requestSequence, metadata, adRequest);
                // Swaps in a new listener now that the wrapper exists. Each override calls super
                // first, then forwards: a to onShow, b to onClosed, a click to onHide, and an
                // impression to the flags.
                interstitial.a(new com.facebook.ads.a() {
                    @Override
                    public void a(com.facebook.ads.b ad) {
                        super.a(ad);
                        interstitialWrapper.onShow();
                    }

                    @Override
                    public void b(com.facebook.ads.b ad) {
                        super.b(ad);
                        interstitialWrapper.onClosed();
                    }

                    @Override
                    public void onAdClicked(com.facebook.ads.b ad) {
                        super.onAdClicked(ad);
                        interstitialWrapper.onHide();
                    }

                    @Override
                    public void onLoggingImpression(com.facebook.ads.b ad) {
                        super.onLoggingImpression(ad);
                        flags.recordShow();
                    }
                });
                // Clears any cooldown on this placement, then passes the wrapper to the listener.
                finishLoad(callback, interstitialWrapper);
            }

            @Override
            public void onError(com.facebook.ads.b ad, com.facebook.ads.d error) {
                boolean shouldPause = false;
                // Codes 1000 and 2000 ask the caller to pause. Code 1002 starts a 30-minute
                // cooldown, set only when none is pending, so repeated errors do not extend it.
                // Any other code does neither.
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
                // The first argument is true only for code 1001; the SDK's message goes along as
                // the second.
                callback.onResult(error.l == 1001, error.m, shouldPause);
            }
        });
        try {
            // The default hook always returns true. RtbAdHook returns false when it is throttling
            // or has no payload, and that case takes the branch below.
            boolean showed = hook.showAd(interstitial);
            // A refusal is reported as the SDK's predefined error h, and its code goes through the
            // same switch.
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
            // An IllegalStateException is reported as predefined error e. The controller is then
            // destroyed, because this path builds no wrapper whose markClosed would destroy it
            // later.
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
            interstitial.a.destroy();
        }
    }

    @Override
    public int getPriority() {
        // Ranks above the base loader's priority of 1.
        return 2;
    }
}
