/*
 * EventBus subscriber that makes sure rate state is initialized and clears the pending prompt when
 * a SuppressPromptsCommand arrives. On each page load it counts the load and may start the rating
 * flow.
 */
package unnamed;

final class RateSessionListener {
    @Subscribe
    public final void onSessionStart(SuppressPromptsCommand event) {
        RateState.initialize();
        RateState.clearPromptPending();
    }

    @Subscribe
    public final void onPageLoaded(NavigationEvent2 event) {
        RateState.refreshPageLoadCount();
        // The persisted count grows only while it is below 75 and a prompt is still allowed, so it
        // stops at 75.
        if (RateState.totalPageLoads < 75 && RateState.shouldShowPrompt()) {
            AppContext.getPreferences(PrefName.OBML_STATS).edit().putInt("TOTAL_PAGE_LOADS", (RateState.totalPageLoads = RateState.totalPageLoads + 1)).apply();
        }
        // Starts the flow after at least 75 loads plus either 10 blocked ads or 10485760 saved
        // bytes (10 MiB). Pending is cleared first, so the flow starts only once.
        if (RateState.promptPending && RateState.totalPageLoads >= 75 && (CompressionStats.getAdsBlocked() >= 10 || CompressionStats.getSavedBytes() >= 10485760)) {
            RateState.clearPromptPending();
            RateState.startRatingFlow();
        }
    }
}
