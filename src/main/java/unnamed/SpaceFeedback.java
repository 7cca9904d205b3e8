/*
 * Collects one named space's counters and its missed-opportunity group. Every SpaceMetric slot and
 * every CacheMetric counter is created in the constructor, so each known name can be read and is
 * written out.
 */
package unnamed;

import com.google.gson.JsonElement;

public final class SpaceFeedback extends FeedbackGroup<SpaceMetric> {
  public final MissedOpportunityFeedback missedFeedback;

  SpaceFeedback(FeedbackListener listener) {
    super(listener);
    this.missedFeedback = new MissedOpportunityFeedback(this, listener);
    CacheMetric[] metrics = CacheMetric.values();
    int length = metrics.length;

    for (int i = 0; i < length; ++i) {
      this.missedFeedback.put2(metrics[i], new LongFeedback());
    }

    this.put2(SpaceMetric.CLICKED_AD_COUNT, new LongFeedback());
    this.put2(SpaceMetric.MISSED_OPPORTUNITY_INFO, this.missedFeedback);
    this.put2(SpaceMetric.OPPORTUNITY_COUNT, new LongFeedback());
    this.put2(SpaceMetric.SHOWED_AD_COUNT, new LongFeedback());
  }

  @Override
  public final void readFrom(JsonElement node) {
    // The missed-opportunity group reads its own sub-object when readArray reaches it.
    this.readArray(node, SpaceMetric.values());
  }
}
