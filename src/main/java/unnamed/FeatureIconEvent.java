package unnamed;

/**
 * Posted after an icon click has been recorded.
 */
public final class FeatureIconEvent {
	public final AnalyticsEvent2 source;

	FeatureIconEvent(AnalyticsEvent2 source) {
		this.source = source;
	}

}
