/*
 * Wraps a single long value in a final field.
 */
package unnamed;

public final class TimestampHolder
{
	public final long value;

	public TimestampHolder(long value)
	{
		this.value = value;
	}
}
