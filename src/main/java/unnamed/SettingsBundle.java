/*
 * Groups its constructor arguments into four value objects: five timing ints with the duration,
 * the width and height, the two labels, and a timestamp. The argument order does not follow this
 * grouping; for example, timingDuration comes after height.
 */
package unnamed;

public final class SettingsBundle
{
	public final TimingSettings timing;
	public final LabelPair labels;
	public final SizePair sizes;
	public final TimestampHolder timestamp;

	public SettingsBundle(int firstTiming, int secondTiming, int thirdTiming, int fourthTiming, int fifthTiming, int width, int height, long timingDuration, String firstLabel, long timestampValue, String secondLabel)
	{
		this.timing = new TimingSettings(firstTiming, secondTiming, thirdTiming, fourthTiming, fifthTiming, timingDuration);
		this.sizes = new SizePair(width, height);
		this.labels = new LabelPair(firstLabel, secondLabel);
		this.timestamp = new TimestampHolder(timestampValue);
	}
}
