/*
 * Switches every registered logger on or off to follow the usage-statistics setting. The
 * constructor adds the single OspManager, applies the current setting, then subscribes a listener
 * that calls refreshEnabled whenever that setting changes.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class UsageStatsController {
    public static UsageStatsController instance;
    private boolean enabled;
    public final List<BaseLogger> listeners = new ArrayList<>();
    private final UsageStatsCollector lock = new UsageStatsCollector();
    private final BrowserEventController store = new BrowserEventController();

    public UsageStatsController() {
        // Added before refreshEnabled so the first check already reaches it.
        this.listeners.add(new OspManager("BinaryOSP"));
        AppContext.ensureInitialized();
        refreshEnabled();
        EventBus.register(new UsageStatsEventListener(this, (byte) 0));
    }

    final void refreshEnabled() {
        boolean isEnabled = AppInitializer.getSettingsManager().getGaUsageStatistics() == UsageStatistics.ENABLED;
        // Acts only on a change, and enabled starts false, so a setting that is off at startup
        // makes no setRunning call.
        if (this.enabled != isEnabled) {
            this.enabled = isEnabled;
            for (BaseLogger baseLogger : this.listeners) {
                baseLogger.setRunning(isEnabled);
            }
        }
    }
}
