package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies a feed data source with the ad positions of its feed kind: each position's slot holder
 * becomes an ad source that takes the slot's loaded ads; the ad items' events go to the
 * listeners of this adapter's group.
 */
final class AdFeedAdapter implements ContentSupplier {
    private final AdSlotListener slots;
    private final AdOriginRegistry registry;
    final AdListenerGroup events = new AdListenerGroup(new ArrayList<AdEventSink>());

    AdFeedAdapter(AdSlotListener slots, AdOriginRegistry registry) {
        this.slots = slots;
        this.registry = registry;
    }

    @Override
    public final AdSelectionPolicy<ItemSelector> get() {
        AdSelectionPolicy<AdSlotHolder> policy = slots.getSelector();
        return new AdSelectionPolicy<>(toSources(policy.selections), toSources(policy.requests),
                policy.allowTrailing, policy.combine);
    }

    private List<TypedSelection<ItemSelector>> toSources(List<TypedSelection<AdSlotHolder>> rules) {
        List<TypedSelection<ItemSelector>> sources = new ArrayList<>(rules.size());
        for (TypedSelection<AdSlotHolder> rule : rules) {
            AdSlotHolder holder = rule.type;
            ItemSelector source = new AdSource(events, registry, holder, new RedirectChecker(holder.slot.style), AdMode.TYPE_MULTI);
            sources.add(new TypedSelection<>(rule.position, rule.interval, source));
        }
        return sources;
    }
}
