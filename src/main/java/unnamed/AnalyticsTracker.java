package unnamed;

import android.content.SharedPreferences;

/**
 * Singleton that keeps per-feature action, click and impression counts in analytics preferences.
 */
public final class AnalyticsTracker {
	private static final AnalyticsTracker instance = new AnalyticsTracker();
	private final SharedPreferences prefs = AppContext.getPreferences(PrefName.ANALYTICS);
	public final SessionTracker sessions = new SessionTracker();

	private AnalyticsTracker() {
	}

	public static AnalyticsTracker getInstance() {
		return instance;
	}

	/**
	 * Keys are built from the enum names, so renaming a constant abandons its stored count.
	 */
	private static String actionKey(TrackedFeature event) {
		return "ft_ac_" + event.name();
	}

	private int getImpressionCount(TrackedFeature event) {
		return this.prefs.getInt(impressionKey(event), 0);
	}

	private static String impressionKey(TrackedFeature event) {
		return "ft_is_" + event.name();
	}

	private void incrementCounter(String key) {
		// A missing key starts from 0, so the first call stores 1.
		int count = this.prefs.getInt(key, 0) + 1;
		this.prefs.edit().putInt(key, count).apply();
	}

	private static String eventLabel(TrackedFeature event) {
		// Every event maps to an empty label; a null event still fails here.
		event.ordinal();
		return "";
	}

	private static String iconKey(TrackedFeature event) {
		return "ft_ic_" + event.name();
	}

	/**
	 * Records the session count at the moment of the action, overwriting any earlier value.
	 */
	private void storeSessionCount(String key) {
		int sessionCount = this.sessions.getSessionCount();
		this.prefs.edit().putInt(key, sessionCount).apply();
	}

	/** A feature was used: the same as trackFeatureActivated. */
	public final void track(TrackedFeature event) {
		trackFeatureActivated(event);
	}

	/** The same as track, under the name some callers use. */
	public final void logEvent(TrackedFeature event) {
		trackFeatureActivated(event);
	}

	/** A feature's screen was shown: counts an impression of the feature. */
	public final void trackScreen(TrackedFeature event) {
		this.incrementCounter(impressionKey(event));
	}

	public final void trackFeatureActivated(TrackedFeature event) {
		// The impression count is read before the counters are updated.
		int lastImpressions = this.getImpressionCount(event);
		this.incrementCounter(actionKey(event));
		this.storeSessionCount("ft_as_" + event.name());
		AppContext.isDebugLogging();

		String eventLabel = eventLabel(event);
		// Read back after the increment, so this is the new total.
		int currentActions = this.prefs.getInt(actionKey(event), 0);

		Object[] args = new Object[]{eventLabel, currentActions, lastImpressions};
		EventBus.post(new FeatureActivatedEvent(event));
	}

	/**
	 * Counts clicks under the icon key and stores the session count under a separate icon session key.
	 */
	public final void trackIconClicked(TrackedFeature event) {
		int lastImpressions = this.getImpressionCount(event);
		this.incrementCounter(iconKey(event));
		this.storeSessionCount("ft_ics_" + event.name());
		AppContext.isDebugLogging();

		String eventLabel = eventLabel(event);
		int currentClicks = this.prefs.getInt(iconKey(event), 0);

		Object[] args = new Object[]{eventLabel, currentClicks, lastImpressions};
		EventBus.post(new FeatureIconEvent(event));
	}

}
