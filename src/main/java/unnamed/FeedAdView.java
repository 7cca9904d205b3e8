package unnamed;

import com.opera.android.ads.config.AdConfigManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies a feed data source with the ad positions that the current config gives its placement;
 * every position takes its ad through the one item selector. Without a config the feed gets no
 * ads.
 */
final class FeedAdView implements ContentSupplier {
    private final AdConfigManager configManager;
    private final ItemSelector selector;
    private final AdSpace placement;

    FeedAdView(AdConfigManager configManager, ItemSelector selector, AdSpace placement) {
        this.configManager = configManager;
        this.selector = selector;
        this.placement = placement;
    }

    @Override
    public final AdSelectionPolicy<ItemSelector> get() {
        AdServerConfig config = configManager.config;
        if (config == null) {
            return AdSelectionPolicy.empty();
        }
        AdSelectionPolicy<AdSpace> policy = FeedSlotResolver.resolveSlot(config.formats, placement);
        return new AdSelectionPolicy<>(toSelector(policy.selections), toSelector(policy.requests),
                policy.allowTrailing, policy.combine);
    }

    private List<TypedSelection<ItemSelector>> toSelector(List<TypedSelection<AdSpace>> rules) {
        List<TypedSelection<ItemSelector>> result = new ArrayList<>(rules.size());
        for (TypedSelection<AdSpace> rule : rules) {
            result.add(new TypedSelection<>(rule.position, rule.interval, selector));
        }
        return result;
    }
}
