/*
 * Lists the per-space counters and the missed-opportunity group; toString gives the JSON name used
 * for each.
 */
package unnamed;

public enum SpaceMetric {
  CLICKED_AD_COUNT("clickedAdCount"),
  MISSED_OPPORTUNITY_INFO("missedOpportunityInfo"),
  OPPORTUNITY_COUNT("opportunityCount"),
  SHOWED_AD_COUNT("showedAdCount");

  public final String key;

  SpaceMetric(String key) {
    this.key = key;
  }

  @Override
  public final String toString() {
    return this.key;
  }
}
