/*
 * Watches one placeholder's visible percent and tries to fill it each time the percent rises from
 * zero to a positive value. If the monitor allows insertion, it starts the placeholder's tracker,
 * takes a cached ad for the placeholder's space and posts an AdReplaceTask. Otherwise it sets a
 * status title on the placeholder.
 */
package unnamed;

final class ScrollStateListener implements PercentListener {
    final AdInserter adInserter;
    private boolean wasScrolling;
    private final TitledAd scrollAd;

    ScrollStateListener(AdInserter adInserter, TitledAd scrollAd) {
        this.adInserter = adInserter;
        this.wasScrolling = false;
        this.scrollAd = scrollAd;
    }

    @Override
    public final void onPercentChanged(AdapterItem item, int percent) {
        boolean previous = this.wasScrolling;
        // Edge detection: percents 0, 30, 60, 0, 10 trigger at 30 and at 10 only.
        this.wasScrolling = percent > 0;
        if (!previous && this.wasScrolling) {
            boolean allowed = this.adInserter.scrollMonitor.isAllowed();
            // Records the monitor's verdict even when no cached ad is found.
            this.scrollAd.active = allowed;
            if (allowed) {
                this.scrollAd.tracker.start();
                AdInserter inserter = this.adInserter;
                AdSpace slot = this.scrollAd.space;
                FeedItemBase item1 = inserter.adCache.takeAd(slot);
                AdAdapterItem newAd;
                if (item1 instanceof FetchedAd) {
                    newAd = inserter.createAd(slot, (FetchedAd)item1);
                } else {
                    newAd = null;
                }

                if (newAd != null) {
                    this.scrollAd.visible = true;
                    inserter.mainHandler.post(new AdReplaceTask(inserter, this.scrollAd, newAd));
                } else {
                    this.scrollAd.setTitle("No ad in cache for current space");
                }
            } else {
                this.scrollAd.setTitle("Too fast scroll for ad insertion.");
            }
        }

    }
}
