package unnamed;

/**
 * Picks the ad for one slot holder: takes a loaded ad from the slot's unit that fits the slot's
 * card size; when none is loaded, a multi-ad slot (articles) loads one and a single-ad slot
 * (interstitials) goes without. An ad replaces the one shown only when the registry ranks it
 * better.
 */
final class AdSource implements ItemSelector {
    private final AdEventSink eventSink;
    private final AdOriginRegistry registry;
    private final AdSlotHolder holder;
    private final RedirectChecker checker;
    private final AdMode mode;

    AdSource(AdEventSink eventSink, AdOriginRegistry registry, AdSlotHolder holder, RedirectChecker checker, AdMode mode) {
        this.eventSink = eventSink;
        this.registry = registry;
        this.holder = holder;
        this.checker = checker;
        this.mode = mode;
    }

    private AdEventHandler eventHandler() {
        return PlaceholderAdEventHandler.create(AppContext.getAdShowTracker(), holder.slot);
    }

    @Override
    public final TitledAd createAdItem() {
        return new TitledAd(holder.slot.style, eventHandler(), eventSink);
    }

    @Override
    public final void applyFilter(final ItemPredicate predicate) {
        FeedItemBase ad = holder.unit.fetch(null);
        if (ad != null || mode == AdMode.TYPE_SINGLE) {
            offer(ad, predicate);
            return;
        }
        holder.unit.load(new AdDisplayCallback() {
            @Override
            public void onEvent(String reason) {
                predicate.accept(null);
            }

            @Override
            public boolean accepts(FeedItemBase item) {
                return offer(item, predicate);
            }
        }, null, new AdRequestArgs(holder.slot.pid, holder.slot.formatSource));
    }

    /** Hands a fitting ad to the predicate; an ad that doesn't fit or isn't taken is registered. */
    private boolean offer(FeedItemBase ad, ItemPredicate predicate) {
        if (ad instanceof FetchedAd && checker.accepts(ad)) {
            LoadedAdItem item = ((FetchedAd) ad).createAd(holder.slot.style, eventHandler(), eventSink);
            if (predicate.accept(item)) {
                return true;
            }
        } else {
            predicate.accept(null);
        }
        if (ad != null) {
            ad.register();
        }
        return false;
    }

    @Override
    public final boolean canReplace(AdAdapterItem old, AdAdapterItem replacement) {
        return replacement.request != null
                && registry.isBetterThan(old, replacement.request, null, holder.slot.pid);
    }

    @Override
    public final boolean isAvailable() {
        return holder.unit.isLoaded();
    }
}
