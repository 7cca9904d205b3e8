package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The ad units of the config's slots, made once per slot (and per article for article slots) and
 * kept until the config is cleared. A slot's unit first asks the ad server which providers serve
 * the slot and then loads through them; until the answer comes its requests wait.
 */
final class AdLoaderCache {
    private final AdOriginRegistry registry;
    private final AdUnitFactory units;
    /** The request timeouts of the config, for the units. */
    final AdLimitsProvider adSource;
    private final AdRequestHandler requests;
    private final Map<AdSlot2, AdUnit> slotUnits = new HashMap<>();
    private final Map<AdCacheKey, AdUnit> keyedUnits = new HashMap<>();

    AdLoaderCache(AdOriginRegistry registry, AdUnitFactory units, AdLimitsProvider limitsProvider, AdRequestHandler requests) {
        this.registry = registry;
        this.units = units;
        this.adSource = limitsProvider;
        this.requests = requests;
    }

    final AdUnit get(AdCacheKey key) {
        return keyedUnits.get(key);
    }

    final void put(AdCacheKey key, AdUnit unit) {
        keyedUnits.put(key, unit);
    }

    final AdUnit getOrCreate(AdSlot2 slot, AdLoader loader) {
        AdUnit unit = slotUnits.get(slot);
        if (unit == null) {
            unit = new DeferredAdProvider(slot, adSource, configSource(slot, null, null), loader);
            slotUnits.put(slot, unit);
        }
        return unit;
    }

    /**
     * Asks the ad server for the providers of the slot (on the given page and with the given tag,
     * both optional) and hands on the unit made from its answer; null when there is no answer.
     */
    final ConfigSource configSource(final AdSlot2 slot, final String placement, final String tag) {
        return new ConfigSource() {
            @Override
            public void loadConfig(final ValueConsumer<ProviderConfig> result) {
                requests.requestAd(slot, placement, tag, new ValueConsumer() {
                    @Override
                    public void accept(Object value) {
                        result.accept(toProviderConfig((AdResponse) value));
                    }
                });
            }
        };
    }

    final ProviderConfig toProviderConfig(AdResponse response) {
        if (response == null) {
            return null;
        }
        return new ProviderConfig(response.disableFallback, response.disableCache, units.createUnit(response, registry));
    }

    final void clear() {
        slotUnits.clear();
        keyedUnits.clear();
    }

    /** Drops the article units, which are made again when their article is opened. */
    final void trim() {
        keyedUnits.clear();
    }
}
