/*
 * Public rewarded video ad that owns an AdManager built on the application context and an AdLoader
 * wrapping it. Both loadAd variants ask for every media cache type and differ only in whether ad
 * markup is passed. A load first checks dependencies, reporting an error and stopping if one is
 * missing. It then asks the loader's state machine to move to LOADING. Finally it either hands off
 * to an existing adapter or stores the request and then initializes or loads directly.
 */
package com.facebook.ads;

import android.content.Context;

import com.facebook.ads.internal.AdLoader;
import com.facebook.ads.internal.AdManager;

import java.util.EnumSet;

import unnamed.AdErrorType;
import unnamed.AdLoadState;
import unnamed.AdValidator;
import unnamed.DependencyError;

public final class RewardedVideoAd implements Ad {

    public RewardedVideoAd(final Context context, final String placementId) {
        // Passing the application context keeps the manager from holding the caller's context,
        // such as an activity, for the ad's lifetime.
        adManager = new AdManager(context.getApplicationContext(), this, placementId);
        adLoader = new AdLoader(adManager);
    }

    private final AdManager adManager;
    public final AdLoader adLoader;

    @Override
    public final void loadAd() {
        loadAds(MediaCacheType.ALL_TYPES, null);
    }

    public final void setListener(AdCallbacks adListener) {
        this.adManager.listener = adListener;
    }

    @Override
    public final void loadAd(final String adMarkup) {
        loadAds(MediaCacheType.ALL_TYPES, adMarkup);
    }

    /**
     * @param cacheFlags The types of assets ad needs to have cached when the ad is loaded.
     */
    private void loadAds(final EnumSet<MediaCacheType> cacheFlags, final String adMarkup) {
        final DependencyError dependencyError =
                AdValidator.checkDependencies(
                        adLoader.context,
                        Integer.valueOf(0),
                        Integer.valueOf(1));

        if (dependencyError != null) {
            adLoader.reportError(AdErrorType.MISSING_DEPENDENCIES_ERROR, dependencyError.message);
            return;
        }

        // A blocked transition ends the load silently; no error is reported on this path.
        if (adLoader.stateMachine.isTransitionBlocked(AdLoadState.LOADING, "load()")) {
            return;
        }

        adLoader.request.setAd(this);

        if (adLoader.adapter != null) {
            adLoader.adapter.load(cacheFlags, adMarkup);
        } else {
            // Without an adapter, the flags and markup are stored on the request for the following
            // load or initialization step to use.
            adLoader.request.cacheFlags = cacheFlags;
            adLoader.request.adMarkup = adMarkup;

            // Initialize first when required, otherwise load right away.
            if (adLoader.requiresInitialization(adLoader.request.placementId)) {
                if (adLoader.initializer.initialized) {
                    adLoader.loadInitialized();
                } else {
                    // The pending flag records that a load is waiting on this initialization, as
                    // opposed to the already-initialized branch, which loads at once.
                    adLoader.initializer.loadPending = true;
                    adLoader.initializer.initialize();
                }
            } else {
                adLoader.loadUninitialized();
            }
        }
    }

    @Override
    protected final void finalize() {
        // Releases the loader when the ad object is garbage-collected, so its timing depends on
        // the collector.
        adLoader.destroy();
    }
}
