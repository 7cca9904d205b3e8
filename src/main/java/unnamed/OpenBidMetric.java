/*
 * Names the open-bid counters and millisecond totals kept in a placement's rtb group. This enum
 * does not override toString, so the JSON names used by readArray and toJsonMap are the constant
 * names.
 */
package unnamed;

public enum OpenBidMetric {
  OPEN_BID_SUCCESS_COUNT("openBidSuccessCount"),
  OPEN_BID_NO_BID_COUNT("openBidNoBidCount"),
  OPEN_BID_ERROR_COUNT("openBidErrorCount"),
  OPEN_BID_ERROR_NO_NETWORK_COUNT("openBidErrorNoNetworkCount"),
  WINNING_BID_COUNT("winningBidCount"),
  LOSING_BID_COUNT("losingBidCount"),
  TOTAL_BID_REQUEST_DURATION("totalBidRequestDurationInMillis"),
  TOTAL_BID_OPEN_TIME("totalBidBeingOpenTimeInMillis");

  public final String key;

  OpenBidMetric(String key) {
    this.key = key;
  }
}
