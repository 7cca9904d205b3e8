/*
 * Reports a page open to the stats sink when a FilterEvent names a tab other than the sink's
 * current one.
 */
package unnamed;

final class FilteredEventHandler extends BaseSingleRouter {
    private final StatsSink statsSink;

    FilteredEventHandler(EventBus2 sink, StatsSink statsSink) {
        super(sink);
        this.statsSink = statsSink;
    }

    @Override
    @Subscribe
    public final void onEvent(FilterEvent event) {
        if (this.statsSink.getCurrentTabId() != event.tabId) {
            this.statsSink.setCurrentTabId(event.tabId);
            FilterSnapshot state = event.snapshot;
            // The tab is marked current first, so a repeat event for the same tab is ignored even
            // if the first was not reported.
            if (!UrlUtils.isOperaUiUrl(state.url) && !event.silent) {
                this.statsSink.report(state.url, event.openSource);
            }
        }
    }
}
