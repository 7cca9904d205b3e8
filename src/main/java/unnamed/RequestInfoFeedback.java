package unnamed;

/**
 * Failure counters keyed by RequestFailureType.
 */
public final class RequestInfoFeedback extends FeedbackGroup<RequestFailureType> {
    final PlacementFeedback placement;

    RequestInfoFeedback(PlacementFeedback placement, FeedbackListener listener) {
        super(listener);
        this.placement = placement;
    }

    @Override
    public final void readFrom(dqp node) {
        this.readArray(node, RequestFailureType.values());
    }
}
