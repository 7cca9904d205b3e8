/*
 * Bus event naming why a trending fetch gave no suggestions; TrendingRequest posts it with
 * EMPTY_RESULT.
 */
package unnamed;

public class TrendingFailedEvent
{
  public final FailureReason reason;

  public TrendingFailedEvent(FailureReason reason)
  {
    this.reason = reason;
  }
}
