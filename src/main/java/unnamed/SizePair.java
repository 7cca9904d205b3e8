/*
 * Holds a width and a height as final ints.
 */
package unnamed;

public final class SizePair
{
	public final int width;
	public final int height;

	public SizePair(int width, int height)
	{
		this.width = width;
		this.height = height;
	}
}
