package com.opera.android.ads.config;

import android.annotation.SuppressLint;
import android.os.Handler;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.Callable;

import unnamed.AdConfigClearer;
import unnamed.AdConfigListener2;
import unnamed.AdConfigLoader;
import unnamed.ConfigLoader;
import unnamed.AdConfigResetter;
import unnamed.CachedConfig;
import unnamed.AdConfigSetter;
import unnamed.AdConfigUpdater;
import unnamed.AdPlacement3;
import unnamed.AdRequestFilter;
import unnamed.CachedConfigConverter;
import unnamed.ConfigCache;
import unnamed.FetchedConfigHandler;
import unnamed.FetchedConfigMapper;
import unnamed.FetchedConfigTransformer;
import unnamed.RemoteConfigCall;
import unnamed.TimeRange;
import android.arch.lifecycle.OnLifecycleEvent;
import unnamed.lrn;
import unnamed.lru;
import unnamed.lsa;
import unnamed.lsd;
import unnamed.lsq;
import unnamed.ltr;
import unnamed.luh;
import unnamed.lwi;
import unnamed.lwm;
import unnamed.lwq;
import unnamed.lws;
import unnamed.lwv;
import unnamed.lxq;
import unnamed.mat;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;

/**
 * Holds the current ad placement config, reloads it when it expires or its version is invalidated,
 * and notifies listeners on each load.
 */
public class AdConfigManager implements LifecycleObserver {
    public final ConfigCache sourceProvider;
    public AdPlacement3 config;
    public int configVersion;
    /**
     * Non-null while a load is running; refresh checks it so a second load is not started on top
     * of the first.
     */
    public lsq subscription;
    public Set<AdConfigListener2> listeners = new HashSet<>();
    private final ConfigLoader repository;
    private final TimeRange clock;
    private final Handler handler;
    private final Runnable refreshTask = this::refresh;

    public AdConfigManager(ConfigCache source, ConfigLoader adConfigRepository, TimeRange timeRange, Handler handler) {
        this.sourceProvider = source;
        this.repository = adConfigRepository;
        this.clock = timeRange;
        this.handler = handler;
    }

    /**
     * Builds the remote fetch: waits for the repository's ready signal, calls the remote config,
     * then maps, transforms and handles the result in that order.
     */
    private lsd<CachedConfig> buildConfigPipeline() {
        ConfigLoader repository = this.repository;
        lrn ready = repository.readySignal.get();
        lsd next = lsd.a(new RemoteConfigCall(repository));
        luh.a(next, "next is null");
        return mat.a(new lxq(next, ready)).a(new FetchedConfigMapper(repository)).a(new FetchedConfigTransformer(repository)).a(new FetchedConfigHandler(repository)).a(new AdConfigLoader(this));
    }

    public final void refresh() {
        // Loads only when no load is running and the config is missing or expired.
        if (this.subscription == null && (this.config == null || isExpired(this.config, this.configVersion))) {
            loadConfig();
        }
    }

    public final void addListener(AdConfigListener2 listener) {
        this.listeners.add(listener);
    }

    /**
     * Expired when the expiry time is before the clock's time, or when the config's invalidation
     * version is positive and no higher than the given version; zero or less turns off version
     * invalidation.
     */
    public final boolean isExpired(AdPlacement3 config, int currentVersion) {
        int minVersion = config.config.invalidation.version;
        return config.getExpiryTimeMs() < this.clock.getStartTime()
                || minVersion > 0 && minVersion <= currentVersion;
    }

    @SuppressLint("CheckResult")
    public final void loadConfig() {
        buildConfigPipeline()
            .b(new AdConfigUpdater(this))
            .a(new AdConfigResetter(this))
            .e(result -> {
                this.config = result.config;
                this.configVersion = result.opportunities;
                AdPlacement3 adPlacementConfig = this.config;
                // Iterates over a copy so a listener can add or remove listeners during the
                // callback.
                Iterator it = new ArrayList<>(this.listeners).iterator();
                while (it.hasNext()) {
                    ((AdConfigListener2) it.next()).onConfigLoaded(adPlacementConfig);
                }
                long expiryTimeMs = this.config.getExpiryTimeMs();
                // Removes any pending refresh first so only one timer is ever queued.
                this.handler.removeCallbacks(this.refreshTask);
                // Delay is expiry minus now, e.g. expiry 60000 at now 45000 gives 15000 ms; an
                // already passed expiry gives a negative delay, which runs at once.
                this.handler.postDelayed(this.refreshTask, expiryTimeMs - this.clock.getStartTime());
            });
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    @SuppressLint("CheckResult")
    void onCreate() {
        // Reads the cached config on the source's subscribe scheduler and delivers it on its
        // observe scheduler, then converts it.
        ConfigCache source = this.sourceProvider;
        Callable readCall = source.readCall;
        luh.a(readCall, "callable is null");
        lru fromCallable = mat.a((lru) new lwi(readCall));
        lsa subscribeScheduler = source.subscribeScheduler;
        luh.a(subscribeScheduler, "scheduler is null");
        lru subscribed = mat.a(new lws(fromCallable, subscribeScheduler));
        lsa observeScheduler = source.observeScheduler;
        luh.a(observeScheduler, "scheduler is null");
        lru cached = mat.a(new lwm(subscribed, observeScheduler)).a(new CachedConfigConverter(source));
        AdConfigSetter onSubscribe = new AdConfigSetter(this);
        lru peeked = mat.a(new lwq(cached, luh.a(onSubscribe, "onSubscribe is null"), ltr.a(), ltr.a(), ltr.c, ltr.c, ltr.c))
                .a(new AdRequestFilter(this));
        // Used when the cached path yields nothing, so a fresh remote fetch fills the gap.
        lsd<CachedConfig> fallback = buildConfigPipeline();
        luh.a(fallback, "other is null");
        mat.a(new lwv(peeked, fallback)).a(new AdConfigClearer(this)).e(result -> {
                this.config = result.config;
                this.configVersion = result.opportunities;
                AdPlacement3 adPlacementConfig = this.config;
                Iterator it = new ArrayList<>(this.listeners).iterator();
                while (it.hasNext()) {
                    ((AdConfigListener2) it.next()).onConfigLoaded(adPlacementConfig);
                }
                long expiryTimeMs = this.config.getExpiryTimeMs();
                this.handler.removeCallbacks(this.refreshTask);
                this.handler.postDelayed(this.refreshTask, expiryTimeMs - this.clock.getStartTime());
            });
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    void onStart() {
        refresh();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    void onStop() {
        // Drops the pending refresh while stopped; onStart calls refresh again to catch up.
        this.handler.removeCallbacks(this.refreshTask);
    }
}
