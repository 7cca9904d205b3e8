/*
 * Function that turns a CachedConfig into Maybe.empty() when the manager's isExpired says its
 * config is expired for its opportunities value, and into Maybe.just otherwise, so expired entries
 * drop out of a stream.
 */
package unnamed;

import io.reactivex.Maybe;
import io.reactivex.functions.Function;

import com.opera.android.ads.config.AdConfigManager;

public final class AdRequestFilter implements Function<Object, Object> {

    private final AdConfigManager manager;

    public AdRequestFilter(AdConfigManager manager) {
        this.manager = manager;
    }

    @Override
    public final Object apply(Object obj) {
        AdConfigManager manager = this.manager;
        CachedConfig update = (CachedConfig) obj;
        return manager.isExpired(update.config, update.opportunities)
                ? Maybe.empty()
                : Maybe.just(update);
    }

}
