package unnamed;

import com.opera.android.ads.config.AdConfigManager;

import java.util.concurrent.Callable;

/**
 * Reads the stored config for an incoming update on the storage's scheduler and hands the result
 * to StoredConfigObserver.
 */
public final class AdConfigLoader implements ResultConsumer {

    private final AdConfigManager manager;

    public AdConfigLoader(AdConfigManager manager) {
        this.manager = manager;
    }

    @Override
    public final void accept(Object obj) {
        AdConfigManager manager = this.manager;
        CachedConfig update = (CachedConfig) obj;
        AdPlacement3 adPlacement3 = update.config;
        ConfigCache storage = manager.sourceProvider;
        // The timestamp and request type are read here, before the asynchronous read, and passed
        // to the observer with the placement.
        long timestampMs = adPlacement3.timestampMs;
        int requestType = update.opportunities;
        Callable callable = storage.prefsProvider;
        ObjectChecks.requireNonNull(callable, "callable is null");
        // The storage callable runs on subscribeScheduler, and mapping and the observer run on
        // observeScheduler.
        AssemblyHooks.onAssembly(new CallableSingle(callable)).subscribeOn(storage.saveScheduler)
                .observeOn(storage.loadScheduler).map(StoredConfigReader.INSTANCE)
                .subscribe(new StoredConfigObserver(storage, adPlacement3, timestampMs, requestType));
    }

}
