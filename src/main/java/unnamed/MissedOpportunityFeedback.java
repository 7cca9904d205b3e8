/*
 * Groups one space's cache counters keyed by CacheMetric, reading only those metric names from a
 * JSON object, and keeps a reference to its space.
 */
package unnamed;

import com.google.gson.JsonElement;

public final class MissedOpportunityFeedback extends FeedbackGroup<CacheMetric> {
  final SpaceFeedback space;

  MissedOpportunityFeedback(SpaceFeedback space, FeedbackListener listener) {
    super(listener);
    this.space = space;
  }

  @Override
  public final void readFrom(JsonElement node) {
    this.readArray(node, CacheMetric.values());
  }
}
