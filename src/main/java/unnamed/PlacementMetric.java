/*
 * Each constant names a placement slot, either a counter, a total or a nested group, and toString
 * gives the JSON name that readArray and toJsonMap use.
 */
package unnamed;

/**
 * Metrics kept per placement, with their JSON keys
 */
public enum PlacementMetric {
    AD_COUNT("adCount"),
    TOTAL_FAILED_REQUEST_DURATION("totalFailedRequestDurationInMillis"),
    TOTAL_SUCCESSFUL_REQUEST_DURATION("totalSuccessfulRequestDurationInMillis"),
    CLICKED_AD_COUNT("clickedAdCount"),
    EXPIRED_AD_COUNT("expiredAdCount"),
    FAILED_REQUEST_INFO("failedRequestInfo"),
    REQUEST_COUNT("requestCount"),
    SHOWED_AD_COUNT("showedAdCount"),
    TOTAL_ECPM_FOR_ALL("totalEcpmInUsdForAllAds"),
    TOTAL_ECPM_FOR_SHOWN("totalEcpmInUsdForShownAds"),

    RTB_FEEDBACK("rtb");

    public final String key;

    PlacementMetric(final String key) {
        this.key = key;
    }

    @Override
    public final String toString() {
        return this.key;
    }
}
