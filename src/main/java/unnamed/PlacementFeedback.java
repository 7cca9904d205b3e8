/*
 * Collects one placement's metrics: long and double counters plus two nested groups, one for
 * failed-request info and one for bid data. Every PlacementMetric slot is created in the
 * constructor, so readArray finds a target for each known name and every metric appears in the
 * JSON.
 */
package unnamed;

import com.google.gson.JsonElement;

public final class PlacementFeedback extends FeedbackGroup<PlacementMetric> {
  public final RequestInfoFeedback requestInfo;
  public final RtbFeedback rtb;

  PlacementFeedback(FeedbackListener listener) {
    super(listener);
    this.requestInfo = new RequestInfoFeedback(this, listener);
    // Pre-fills a zero counter for each failure type, so every type appears in the JSON even
    // before any failure occurs.
    RequestFailureType[] types = RequestFailureType.values();
    int length = types.length;

    for (int i = 0; i < length; ++i) {
      this.requestInfo.put2(types[i], new LongFeedback());
    }

    // The rtb group starts with no entries; its counters exist only once addLong or addDouble
    // creates them.
    this.rtb = new RtbFeedback(this, listener);
    put2(PlacementMetric.AD_COUNT, new LongFeedback());
    put2(PlacementMetric.TOTAL_FAILED_REQUEST_DURATION, new LongFeedback());
    put2(PlacementMetric.TOTAL_SUCCESSFUL_REQUEST_DURATION, new LongFeedback());
    put2(PlacementMetric.CLICKED_AD_COUNT, new LongFeedback());
    put2(PlacementMetric.EXPIRED_AD_COUNT, new LongFeedback());
    put2(PlacementMetric.FAILED_REQUEST_INFO, this.requestInfo);
    put2(PlacementMetric.REQUEST_COUNT, new LongFeedback());
    put2(PlacementMetric.SHOWED_AD_COUNT, new LongFeedback());
    // The two ECPM totals are doubles and the other counters are longs, so calls to addLong or
    // addDouble on these keys must match that type.
    put2(PlacementMetric.TOTAL_ECPM_FOR_ALL, new DoubleFeedback());
    put2(PlacementMetric.TOTAL_ECPM_FOR_SHOWN, new DoubleFeedback());
    put2(PlacementMetric.RTB_FEEDBACK, this.rtb);
  }

  @Override
  public final void readFrom(JsonElement node) {
    // Nested groups read their own sub-objects through their readFrom when readArray reaches them.
    this.readArray(node, PlacementMetric.values());
  }
}
