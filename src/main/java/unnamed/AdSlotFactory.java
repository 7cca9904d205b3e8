package unnamed;

/**
 * Takes the ads that the preloader loads. A new ad is first offered to the registered space
 * selectors (the feeds that wait for an ad while scrolling); the first one that takes it shows it
 * at once, otherwise the ad goes into the pool, whose listeners are told. An ad that leaves the
 * screen is released: its result is reported and it is closed.
 */
public final class AdSlotFactory {
    private final AdPool pool;
    private final AdEventReporter reporter;
    public final ListenerSet<SpaceSelector> listeners = new ListenerSet<>();

    public AdSlotFactory(AdPool pool, AdEventReporter reporter) {
        this.pool = pool;
        this.reporter = reporter;
    }

    /**
     * Offers the ad to the space selectors, then pools it. With notify set, the pool's listeners
     * hear of the new ad.
     */
    public final void add(FeedItemBase ad, boolean notify) {
        for (SpaceSelector selector : listeners) {
            AdSpace space = selector.selectSpace(ad);
            if (space != null) {
                reporter.onDisplayed(ad, space);
                return;
            }
        }
        pool.ads.add(ad);
        if (notify) {
            pool.notifyListeners();
        }
    }

    public final void release(FeedItemBase ad, boolean success) {
        reporter.onFinished(ad, success);
        ad.markClosed();
    }
}
