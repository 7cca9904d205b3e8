/*
 * Holds two strings; the constructor takes first before second.
 */
package unnamed;

public final class LabelPair
{
	public final String second;
	public final String first;

	public LabelPair(String first, String second)
	{
		this.first = first;
		this.second = second;
	}
}
