/*
 * Event posted when a feature is activated, carrying that feature.
 */
package unnamed;

public class FeatureActivatedEvent {
	public final TrackedFeature source;

	FeatureActivatedEvent(TrackedFeature source) {
		this.source = source;
	}

}
