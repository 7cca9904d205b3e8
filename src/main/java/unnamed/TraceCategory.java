package unnamed;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Trace category for performance categorization and aggregation
 *
 * Category exposes tracer method to record measured values via
 * a predefined set of buckets and then return metrics map of data
 */
public final class TraceCategory
{

	/**
	 * Thresholds are in nanoseconds and each one is a bucket's lower bound; for example 20000000
	 * falls into the "32" bucket.
	 */
	private static final long[] thresholds = { 0, 8000000, 16000000, 32000000, 64000000, 128000000 };

	private static final String[] labels = { "8", "16", "32", "64", "128", "128+" };

	public static final TraceCategory inputTouch = new TraceCategory("INPUT_TOUCH");

	public static final TraceCategory inputTouchSp = new TraceCategory("INPUT_TOUCH_SP");

	public static final TraceCategory paint = new TraceCategory("PAINT");

	public static final TraceCategory paintSp = new TraceCategory("PAINT_SP");

	public static final TraceCategory layout = new TraceCategory("LAYOUT");

	public static final TraceCategory layoutSp = new TraceCategory("LAYOUT_SP");
	private final long[] buckets;
	private final String name;

	private TraceCategory(final String name)
	{
		this.name = name;
		buckets = new long[thresholds.length];
	}

	public static void init()
	{
		UiThreads.init();
	}

	/**
	 * Records the specified value as a measurement in this category
	 * to be analyzed and included in the result map
	 *
	 * @param value of the measurement
	 */
	public final void record(final long value)
	{
		// Every record and snapshot goes through the UI thread initialisation first.
		UiThreads.init();
		int n = 0;

		// A value below zero stays in bucket 0, and values at or above 128000000 go to the last
		// bucket.
		for(int i = 0, j = thresholds.length; i < j; i++)
		{
			if(value < thresholds[i])
			{
				break;
			}
			n = i;
		}
		buckets[n]++;
	}

	/**
	 * Computes buckets map with string labels as keys and long
	 * values assigned to buckets as values, then resets the buckets
	 *
	 * @return computed bucket sizes of overall measurements
	 */
	public final Map<String, Long> snapshot()
	{
		UiThreads.init();
		Map<String, Long> result = new HashMap<String, Long>(labels.length);
		for(int i = 0, j = labels.length; i < j; i++)
		{
			result.put(labels[i], buckets[i]);
		}
		// A snapshot clears the counts, so each call reports only measurements since the previous
		// one.
		Arrays.fill(buckets, 0);
		return result;
	}
}
