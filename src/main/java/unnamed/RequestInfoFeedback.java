/*
 * Holds a placement's failed-request counters keyed by RequestFailureType, reads only those names
 * from JSON, and keeps a back reference to its placement.
 */
package unnamed;

import com.google.gson.JsonElement;

public final class RequestInfoFeedback extends FeedbackGroup<RequestFailureType> {
    final PlacementFeedback placement;

    RequestInfoFeedback(PlacementFeedback placement, FeedbackListener listener) {
        super(listener);
        this.placement = placement;
    }

    @Override
    public final void readFrom(JsonElement node) {
        this.readArray(node, RequestFailureType.values());
    }
}
