package unnamed;

import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.single.SingleFromCallable;
import io.reactivex.plugins.RxJavaPlugins;

import com.opera.android.ads.config.AdConfigManager;

import java.util.concurrent.Callable;

/**
 * Stores a newly loaded config: gets the config storage's preferences on its save scheduler and
 * has ConfigCacheWriter write the config there.
 */
public final class AdConfigLoader implements Consumer<Object> {

    private final AdConfigManager manager;

    public AdConfigLoader(AdConfigManager manager) {
        this.manager = manager;
    }

    @Override
    public final void accept(Object obj) {
        AdConfigManager manager = this.manager;
        CachedConfig update = (CachedConfig) obj;
        AdServerConfig adPlacement3 = update.config;
        ConfigCache storage = manager.sourceProvider;
        // The timestamp and request type are read here, before the asynchronous write, and passed
        // to the writer with the placement.
        long timestampMs = adPlacement3.timestampMs;
        int requestType = update.opportunities;
        Callable callable = storage.prefsProvider;
        ObjectHelper.requireNonNull(callable, "callable is null");
        // The preferences are fetched on the save scheduler; the writer runs on the load scheduler.
        RxJavaPlugins.onAssembly(new SingleFromCallable(callable)).subscribeOn(storage.saveScheduler)
                .observeOn(storage.loadScheduler)
                .subscribe(new ConfigCacheWriter(storage, adPlacement3, timestampMs, requestType));
    }

}
