/*
 * Keeps the ad server configuration current across the lifecycle. On create, a cached config is
 * read on one scheduler, delivered on another and filtered, and only if that yields nothing does
 * the network pipeline run. Either way, the success handler stores the config and its opportunity
 * count, notifies listeners and schedules refreshTask for the expiry moment. On start, refresh
 * reloads only when nothing is in flight and the config is missing or expired. On stop, the
 * pending refresh is dropped.
 */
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
import unnamed.AdServerConfig;
import unnamed.AdRequestFilter;
import unnamed.ConfigCacheReader;
import unnamed.ConfigCache;
import unnamed.ConfigErrorFunction;
import unnamed.ConfigRetryFunction;
import unnamed.ConfigSetter;
import unnamed.ConfigFetcher;
import unnamed.TimeRange;
import android.arch.lifecycle.OnLifecycleEvent;
import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.maybe.MaybeFromCallable;
import io.reactivex.internal.operators.maybe.MaybeObserveOn;
import io.reactivex.internal.operators.maybe.MaybePeek;
import io.reactivex.internal.operators.maybe.MaybeSubscribeOn;
import io.reactivex.internal.operators.maybe.MaybeSwitchIfEmptySingle;
import io.reactivex.internal.operators.single.SingleDelayWithCompletable;
import io.reactivex.plugins.RxJavaPlugins;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;

public class AdConfigManager implements LifecycleObserver {
    public final ConfigCache sourceProvider;
    public AdServerConfig config;
    /**
     * Opportunity count from the last loaded result; isExpired compares the config's threshold
     * against it.
     */
    public int configVersion;
    /**
     * While this is non-null, refresh skips loading.
     */
    public Disposable subscription;
    /**
     * A set, so adding the same listener twice still notifies it once per load.
     */
    public Set<AdConfigListener2> listeners = new HashSet<>();
    private final ConfigLoader repository;
    private final TimeRange clock;
    private final Handler handler;
    /**
     * A single fixed Runnable instance, so removeCallbacks finds and drops exactly the task posted
     * earlier.
     */
    private final Runnable refreshTask = this::refresh;

    public AdConfigManager(ConfigCache source, ConfigLoader adConfigRepository, TimeRange timeRange, Handler handler) {
        this.sourceProvider = source;
        this.repository = adConfigRepository;
        this.clock = timeRange;
        this.handler = handler;
    }

    /**
     * Builds the network load. The fetch is subscribed only after the repository source's
     * completable completes. Errors pass through the two retry handlers in order, and a success
     * goes first to the repository and then to this manager before subscribers see it.
     */
    private Single<CachedConfig> buildConfigPipeline() {
        ConfigLoader repository = this.repository;
        Completable ready = repository.source.observe();
        Single next = Single.create(new ConfigFetcher(repository));
        ObjectHelper.requireNonNull(next, "next is null");
        return RxJavaPlugins.onAssembly(new SingleDelayWithCompletable<CachedConfig>(next, ready))
                .retryWhen(new ConfigRetryFunction(repository))
                .retryWhen(new ConfigErrorFunction(repository))
                .doOnSuccess(new ConfigSetter(repository))
                .doOnSuccess(new AdConfigLoader(this));
    }

    public final void refresh() {
        // Example: with a config set, no subscription and isExpired false, nothing happens; a null
        // config triggers a load unless a subscription is present.
        if (this.subscription == null && (this.config == null || isExpired(this.config, this.configVersion))) {
            loadConfig();
        }
    }

    public final void addListener(AdConfigListener2 listener) {
        this.listeners.add(listener);
    }

    public final boolean isExpired(AdServerConfig config, int currentVersion) {
        // The config's validity: at most maxOpportunityCount (sizes.width) opportunities.
        int minVersion = config.config.sizes.width;
        // Expired when its expiry time lies before the clock's time, or when a positive threshold
        // has been reached by the current version. Example: threshold 3 with version 3 is expired,
        // with version 2 is not; threshold 0 turns the count check off.
        return config.getExpiryTimeMs() < this.clock.getStartTime()
                || minVersion > 0 && minVersion <= currentVersion;
    }

    @SuppressLint("CheckResult")
    public final void loadConfig() {
        buildConfigPipeline()
            .doOnSubscribe(new AdConfigUpdater(this))
            .doFinally(new AdConfigResetter(this))
            .subscribe(result -> {
                this.config = result.config;
                this.configVersion = result.opportunities;
                AdServerConfig adPlacementConfig = this.config;
                // Iterates a copy, so a listener may add listeners during the callback without
                // breaking the loop.
                Iterator it = new ArrayList<>(this.listeners).iterator();
                while (it.hasNext()) {
                    ((AdConfigListener2) it.next()).onConfigLoaded(adPlacementConfig);
                }
                long expiryTimeMs = this.config.getExpiryTimeMs();
                // Removing first keeps at most one refresh pending. Handler clamps a negative
                // delay to zero, so an already expired config refreshes at once. Example: expiry
                // 60000 and time 45000 post the refresh after 15000 ms.
                this.handler.removeCallbacks(this.refreshTask);
                this.handler.postDelayed(this.refreshTask, expiryTimeMs - this.clock.getStartTime());
            });
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    @SuppressLint("CheckResult")
    void onCreate() {
        ConfigCache source = this.sourceProvider;
        Callable readCall = source.prefsProvider;
        ObjectHelper.requireNonNull(readCall, "callable is null");
        Maybe fromCallable = RxJavaPlugins.onAssembly(new MaybeFromCallable(readCall));
        Scheduler subscribeScheduler = source.saveScheduler;
        ObjectHelper.requireNonNull(subscribeScheduler, "scheduler is null");
        Maybe subscribed = RxJavaPlugins.onAssembly(new MaybeSubscribeOn(fromCallable, subscribeScheduler));
        Scheduler observeScheduler = source.loadScheduler;
        ObjectHelper.requireNonNull(observeScheduler, "scheduler is null");
        // Reads the cache through the callable on saveScheduler, delivers the result on
        // loadScheduler, then passes the stored value through ConfigCacheReader.
        Maybe cached = RxJavaPlugins.onAssembly(new MaybeObserveOn(subscribed, observeScheduler)).flatMap(new ConfigCacheReader(source)::map);
        AdConfigSetter onSubscribe = new AdConfigSetter(this);
        // AdConfigSetter runs when the cached read is subscribed; the other hooks do nothing.
        Maybe peeked = RxJavaPlugins.onAssembly(new MaybePeek(cached, ObjectHelper.requireNonNull(onSubscribe, "onSubscribe is null"), Functions.emptyConsumer(), Functions.emptyConsumer(), Functions.EMPTY_ACTION, Functions.EMPTY_ACTION, Functions.EMPTY_ACTION))
                .flatMap(new AdRequestFilter(this));
        Single<CachedConfig> fallback = buildConfigPipeline();
        ObjectHelper.requireNonNull(fallback, "other is null");
        // When the filtered cache read completes empty, the network pipeline runs instead; the
        // success handler does the same as the one in loadConfig.
        RxJavaPlugins.onAssembly(new MaybeSwitchIfEmptySingle<CachedConfig>(peeked, fallback)).doFinally(new AdConfigClearer(this)).subscribe(result -> {
                this.config = result.config;
                this.configVersion = result.opportunities;
                AdServerConfig adPlacementConfig = this.config;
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
        // Only the scheduled refresh stops; onStart's refresh call reloads if the config expired
        // in the meantime.
        this.handler.removeCallbacks(this.refreshTask);
    }
}
