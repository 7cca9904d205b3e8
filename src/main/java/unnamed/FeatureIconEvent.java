/*
 * Event posted when a feature's icon is clicked, carrying that feature.
 */
package unnamed;

public final class FeatureIconEvent {
	public final TrackedFeature source;

	FeatureIconEvent(TrackedFeature source) {
		this.source = source;
	}

}
