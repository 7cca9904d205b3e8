package unnamed;

/**
 * The ad request limits from the ad configuration: back-off of failed requests (initial and
 * longest interval in milliseconds, multiplier), how many ads are cached and requested at once,
 * and how long a bid may take.
 */
public final class TimingSettings
{
	public final int backOffInitialIntervalMs;
	public final int backOffMaxIntervalMs;
	public final int backOffMultiplier;
	public final int maxCachedAdCount;
	public final int maxConcurrentRequestCount;
	public final long rtbBidTimeoutMs;

	public TimingSettings(int backOffInitialIntervalMs, int backOffMaxIntervalMs, int backOffMultiplier, int maxCachedAdCount, int maxConcurrentRequestCount, long rtbBidTimeoutMs)
	{
		this.backOffInitialIntervalMs = backOffInitialIntervalMs;
		this.backOffMaxIntervalMs = backOffMaxIntervalMs;
		this.backOffMultiplier = backOffMultiplier;
		this.maxCachedAdCount = maxCachedAdCount;
		this.maxConcurrentRequestCount = maxConcurrentRequestCount;
		this.rtbBidTimeoutMs = rtbBidTimeoutMs;
	}
}
