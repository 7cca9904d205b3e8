/*
 * Schedules removal of expired preloaded ads while the lifecycle is started. Cleanup is posted for
 * the earliest expiry among the pooled ads. The instance listens to the pool only between start
 * and stop, rescheduling when it is enabled and cancelling when a refresh leaves the pool empty.
 */
package com.opera.android.ads.preloading;

import android.os.Handler;

import java.util.Collections;

import unnamed.AdCacheCleanerTask;
import unnamed.AdPool;
import unnamed.CollectionUtils;
import unnamed.FeedItemBase;
import unnamed.Mapper;
import unnamed.PreloadListener;
import android.arch.lifecycle.OnLifecycleEvent;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;

public class AdCacheCleaner implements PreloadListener, LifecycleObserver {

    private final AdPool cache;
    private final Handler handler;
    private boolean started;
    private final Runnable cleanupTask = new AdCacheCleanerTask(this, (byte) 0);

    public AdCacheCleaner(AdPool adPool, Handler handler) {
        this.cache = adPool;
        this.handler = handler;
    }

    private void scheduleCleanup() {
        AdPool adPool = this.cache;
        // The delay runs to the earliest expiry, clamped at zero. Example: expiries 9000 and 12000
        // at time 7000 give 2000 ms, and an already expired ad gives 0. The pool must be
        // non-empty, since Collections.min throws on an empty collection.
        long max = Math.max(0, Collections.min(CollectionUtils.map(adPool.ads, (Mapper<FeedItemBase, Long>) FeedItemBase::getExpiryTime)).longValue() - adPool.scheduler.getStartTime());
        handler.postDelayed(cleanupTask, max);
    }

    private void cancelCleanup() {
        handler.removeCallbacks(cleanupTask);
    }

    @Override
    public final void onEnabledChanged(boolean enabled) {
        if (enabled && this.started) {
            scheduleCleanup();
        }
    }

    @Override
    public final void onRefreshRequested() {
        if (this.cache.isEmpty()) {
            cancelCleanup();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    void onStart() {
        this.started = true;
        if (!this.cache.isEmpty()) {
            scheduleCleanup();
        }
        // Registers after scheduling, so the pool's callbacks reach this object only while it is
        // started.
        this.cache.addListener(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    void onStop() {
        this.started = false;
        if (!this.cache.isEmpty()) {
            cancelCleanup();
        }
        this.cache.listeners.remove(this);
    }

    public static AdPool getCache(AdCacheCleaner adCacheCleaner) {
        return adCacheCleaner.cache;
    }

    public static void triggerCleanup(AdCacheCleaner adCacheCleaner) {
        adCacheCleaner.scheduleCleanup();
    }
}
