package unnamed;

/**
 * Global class for debug flag aggregation
 */
public final class DebugFlags
{
	/**
	 * Global debugging flag switch
	 */
	public static boolean enabled;

}
