/*
 * Adds up nanoTime intervals across pause calls; takeAccumulated returns the sum and resets it to
 * zero.
 */
package unnamed;

public final class PausableTimer
{
	public long startTime;
	private long accumulated;
	public final void pause()
	{
		accumulated += System.nanoTime() - startTime;
		startTime = 0;
	}
	public final long takeAccumulated()
	{
		long a = accumulated;
		accumulated = 0;
		return a;
	}
}
