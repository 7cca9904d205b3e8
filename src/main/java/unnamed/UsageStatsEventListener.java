/*
 * Relays changes of the usage-statistics setting back to the UsageStatsController that created it.
 */
package unnamed;

final class UsageStatsEventListener {
    final UsageStatsController owner;
    private UsageStatsEventListener(UsageStatsController usageStatsController) {
        this.owner = usageStatsController;
    }

    UsageStatsEventListener(UsageStatsController usageStatsController, byte b) {
        this(usageStatsController);
    }

    @Subscribe
    public final void onEvent(StringPair2 settingEvent) {
        // Events for any other key are ignored.
        if (settingEvent.key.equals("ga_usage_statistics")) {
            owner.refreshEnabled();
        }
    }
}
