/*
 * Static state for the app rating prompt, backed by the rate preferences and the stored page load
 * count. initialize loads the preferences once, decides whether a prompt is pending and registers
 * RateSessionListener, which then counts pages and calls startRatingFlow. startRatingFlow marks
 * the user as rated and shows the thanks dialog. finishRatingFlow records the chosen action, or
 * makes the prompt pending again when none was chosen. Methods that read prefs need initialize to
 * have run first.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public final class RateState {
    static SharedPreferences prefs;
    static boolean promptPending;
    static RateFlow activeFlow;
    private static Context appContext;
    /**
     * -1 means the count has not yet been read from preferences.
     */
    static int totalPageLoads = -1;

    /**
     * Guarded by prefs being null, so the listener is registered only once per process.
     */
    public static void initialize() {
        if (prefs == null) {
            prefs = AppContext.getPreferences(PrefName.RATE_APPLICATION);
            promptPending = shouldShowPrompt();
            EventBus.register(new RateSessionListener());
        }
    }

    public static void setAppContext(Context appContext) {
        RateState.appContext = appContext;
    }

    /**
     * A null action means the flow ended without a choice, so the prompt becomes pending again;
     * otherwise the action's value is saved as last_action. Either way the active flow is cleared,
     * so a new one can start.
     */
    static void finishRatingFlow(RateFlowAction action) {
        if (action == null) {
            promptPending = true;
        } else {
            prefs.edit().putInt("last_action", action.value).apply();
        }
        activeFlow = null;
    }

    /**
     * Checks run in this order: already rated gives FOUR, any recorded crash ONE, offline ZERO, US
     * locale FIVE, fewer than 75 page loads TWO, otherwise THREE. Example: online, non-US, no
     * crashes, not rated and 80 loads gives THREE.
     */
    public static RatePromptEligibility getPromptType() {
        initialize();
        if (hasRated()) {
            return RatePromptEligibility.FOUR;
        }
        CrashCounter.ensureLoaded();
        if (CrashCounter.crashCount > 0) {
            return RatePromptEligibility.ONE;
        }
        AppContext.getContext();
        if (!NetworkUtil.isOnline()) {
            return RatePromptEligibility.ZERO;
        }
        if (isUsLocale()) {
            return RatePromptEligibility.FIVE;
        }
        loadPageLoadCount();
        if (totalPageLoads < 75) {
            return RatePromptEligibility.TWO;
        }
        return RatePromptEligibility.THREE;
    }

    static void refreshPageLoadCount() {
        loadPageLoadCount();
    }

    /**
     * Always returns false.
     */
    static boolean clearPromptPending() {
        promptPending = false;
        return false;
    }

    static void startRatingFlow() {
        // Rated is stored before the dialog opens, so later checks treat the user as rated even if
        // the flow is abandoned.
        prefs.edit().putBoolean("rated", true).apply();
        // A flow that is already active is left as it is.
        if (activeFlow == null) {
            long adsBlocked = CompressionStats.getAdsBlocked();
            long savedData = CompressionStats.getSavedBytes();
            RateThanksSavingsKind type;
            long size;
            // Saved bytes are compared in megabytes
            if (adsBlocked > CompressionStats.getSavedBytes() / 1048576) {
                // Example: 50 ads blocked against 30 MB saved picks ZERO with size 50; 20 ads
                // against 30 MB picks ONE, with the byte count as size.
                type = RateThanksSavingsKind.ZERO;
                size = adsBlocked;
            } else {
                type = RateThanksSavingsKind.ONE;
                size = savedData;
            }
            activeFlow = new RateFlow(appContext, type, size);
            EventBus.post(new RateFlowStartedEvent());
            RateFlow flow = activeFlow;
            // The handler gets both the ad count and the byte count, whichever one the dialog
            // shows.
            flow.resultCallback = new RateResultHandler(type, adsBlocked, savedData);
            flow.show(new RateThanksDialog(flow.storageType, flow.storageSize, new RateThanksAnswerListener(flow)));
        }
    }

    /**
     * Reads preferences only while the cache is still -1; after that the in-memory count, which
     * RateSessionListener increments, is kept.
     */
    private static void loadPageLoadCount() {
        if (totalPageLoads < 0) {
            totalPageLoads = AppContext.getPreferences(PrefName.OBML_STATS).getInt("TOTAL_PAGE_LOADS", 0);
        }
    }

    /**
     * False when offline, in the US locale, after any recorded crash, or once rated.
     */
    static boolean shouldShowPrompt() {
        AppContext.getContext();
        if (!NetworkUtil.isOnline() || isUsLocale()) {
            return false;
        }
        CrashCounter.ensureLoaded();
        if (CrashCounter.crashCount > 0 || hasRated()) {
            return false;
        }
        return true;
    }

    private static boolean isUsLocale() {
        return "us".equals(LocaleSettings.getInstance().getLocale().countryCode);
    }

    private static boolean hasRated() {
        return prefs.getBoolean("rated", false);
    }
}
