/*
 * Tracks how many ads to preload for each ad space, taken from the server config, and tells
 * preload callbacks when to act. Quotas are rebuilt on a config load when the count or the format
 * set changes. Callbacks fire on start, on stop and on a quota change while started.
 */
package com.opera.android.ads.preloading;

import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.AdConfigListener2;
import unnamed.AdSpace;
import unnamed.AdServerConfig;
import unnamed.ListenerSet;
import unnamed.PlacementMaps;
import unnamed.PreloadCallback;
import android.arch.lifecycle.OnLifecycleEvent;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;

public class AdPreloadRequisitor implements AdConfigListener2, LifecycleObserver {

    public boolean started;

    public Map<AdSpace, Integer> quotas;

    public final ListenerSet<PreloadCallback> listeners = new ListenerSet<>();

    public AdPreloadRequisitor(AdServerConfig adPlacement3) {
        this.quotas = buildQuotas(adPlacement3.config.timing.maxCachedAdCount, adPlacement3.getFormats());
    }

    /**
     * Every format gets the configured count except PREMIUM, which gets 1. Example: count 4 with
     * MAIN_FEED and PREMIUM gives MAIN_FEED 4 and PREMIUM 1.
     */
    private static Map<AdSpace, Integer> buildQuotas(int quota, Set<AdSpace> formats) {
        Map<AdSpace, Integer> quotaMap = PlacementMaps.create();
        for (AdSpace adPlacement2 : formats) {
            quotaMap.put(adPlacement2, adPlacement2 == AdSpace.PREMIUM ? 1 : quota);
        }
        return quotaMap;
    }

    private void notifyListeners() {
        for (PreloadCallback preloadCallback : this.listeners) {
            preloadCallback.onPreloadStarted();
        }
    }

    @Override
    public final void onConfigLoaded(AdServerConfig adPlacement3) {
        // MAIN_FEED's quota stands for the old count, since all non-premium formats share the same
        // value.
        int intValue = this.quotas.get(AdSpace.MAIN_FEED).intValue();
        int i = adPlacement3.config.timing.maxCachedAdCount;
        List placements = PlacementMaps.keys(this.quotas);
        // EnumSet.copyOf rejects an empty plain collection, so the empty case builds the set
        // explicitly.
        Set oldFormats = placements.isEmpty() ? EnumSet.noneOf(AdSpace.class) : EnumSet.copyOf(placements);
        Set<AdSpace> formats = adPlacement3.getFormats();
        // Quotas are rebuilt when either the count or the set of formats changed.
        if (intValue != i || !oldFormats.equals(formats)) {
            this.quotas = buildQuotas(i, formats);
            if (this.started) {
                notifyListeners();
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // The started flag is updated before callbacks run, on both start and stop, so they see
        // the new state.
        this.started = true;
        notifyListeners();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        this.started = false;
        notifyListeners();
    }
}
