/*
 * Holds a placement's bid counters keyed by OpenBidMetric, reads only those names from JSON, and
 * keeps its placement.
 */
package unnamed;

import com.google.gson.JsonElement;

public final class RtbFeedback extends FeedbackGroup<OpenBidMetric> {
  final PlacementFeedback placement;

  RtbFeedback(PlacementFeedback placement, FeedbackListener listener) {
    super(listener);
    this.placement = placement;
  }

  @Override
  public final void readFrom(JsonElement node) {
    this.readArray(node, OpenBidMetric.values());
  }
}
