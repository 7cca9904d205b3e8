package unnamed;

/**
 * Posted when a trending response parses to no usable suggestion.
 */
public class TrendingFailedEvent
{
  public final FailureReason error;

  public TrendingFailedEvent(FailureReason error)
  {
    this.error = error;
  }
}
