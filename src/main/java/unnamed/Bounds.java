package unnamed;

/**
 * Integer-based sizes of the tab gallery's layout: left and top hold the width and height of a
 * tab's page, right and bottom those of the view.
 */
public final class Bounds
{
	public int left;
	public int top;
	public int right;
	public int bottom;
}
