package unnamed;

/**
 * Posted after a feature activation has been recorded.
 */
public class FeatureActivatedEvent {
	public final AnalyticsEvent2 source;

	FeatureActivatedEvent(AnalyticsEvent2 source) {
		this.source = source;
	}

}
