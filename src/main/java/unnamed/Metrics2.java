package unnamed;

/**
 * Tab sizing metrics
 */
public final class Metrics2
{
	/**
	 * Tab width
	 */
	public       int width;

	/**
	 * Tab height
	 */
	public       int height;

	/**
	 * Tab layout padding
	 */
	public       int padding;
}
