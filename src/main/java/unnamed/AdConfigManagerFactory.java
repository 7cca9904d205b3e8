/*
 * Builds an AdConfigManager. A ReplayingSource holds the network state and is registered with the
 * tracker. A ConfigLoader combines that source with a ConfigRequest, the shared backoff, an error
 * handler, the main-thread scheduler and the time range. A ConfigCache reads the ads-config
 * preferences, and a main-looper Handler completes the manager.
 */
package unnamed;

import io.reactivex.schedulers.Schedulers;

import android.os.Handler;
import android.os.Looper;

import com.opera.android.ads.config.AdConfigManager;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

public final class AdConfigManagerFactory {

    /**
     * One instance, built with 1,000 ms, 120,000 ms and 2.0, serves every manager this factory
     * creates.
     */
    private static final ExponentialBackoff DEFAULT_BACKOFF = new ExponentialBackoff(
            TimeUnit.SECONDS.toMillis(1), TimeUnit.SECONDS.toMillis(120), 2.0);

    public static AdConfigManager create(TimeRange timeRange,
                                         AdNetworkClient adNetworkClient,
                                         NetworkStateTracker networkStateTracker,
                                         FeedbackManager feedbackManager) {

        // Seeded with the current state before the listener is added, so it holds a value before
        // the first change arrives.
        ReplayingSource networkStateWaiter = new ReplayingSource(networkStateTracker.getState());

        //Register a network state listener
        networkStateTracker.addListener(networkStateWaiter);

        ConfigLoader configRequester = new ConfigLoader(
                networkStateWaiter,
                new ConfigRequest(adNetworkClient, feedbackManager),
                DEFAULT_BACKOFF,
                new ReportingErrorHandler(),
                AdSchedulers.mainThread(),
                timeRange);

        // The preferences are looked up only when the callable is invoked, not here.
        Callable preferencesCallable = () -> AppContext.getPreferences(PrefName.ADS_CONFIG_STORAGE);

        // Built with Schedulers.io() and the main-thread scheduler as its two schedulers.
        ConfigCache configSourceProvider =
                new ConfigCache(preferencesCallable, Schedulers.io(), AdSchedulers.mainThread());

        return new AdConfigManager(
                configSourceProvider,
                configRequester,
                timeRange,
                new Handler(Looper.getMainLooper()));
    }

}
