/*
 * On each config load, rebuilds the scroll monitor and gives the pool the selection policy
 * resolved for this inserter's space.
 */
package unnamed;

final class AdInserterConfigListener implements AdConfigListener2 {
    private final AdInserter adInserter;

    AdInserterConfigListener(AdInserter adInserter) {
        this.adInserter = adInserter;
    }

    @Override
    public final void onConfigLoaded(AdServerConfig config) {
        AdInserter inserter = this.adInserter;
        ScrollMonitor monitor = inserter.createScrollMonitor(config);
        inserter.scrollMonitor = monitor;

        AdSelectionPolicy selectionPolicy = FeedSlotResolver.resolveSlot(config.formats, inserter.adSpace);
        inserter.adPool.setSelector(selectionPolicy);
        // Must run before applyConfig, which registers a new handler without removing the old one.
        inserter.stopScrollTracking();
        inserter.applyConfig(config);
    }
}
