package unnamed;

public abstract class ItemEligibility
{
	/**
	 * Replaceable, and either holding no ad or already closed.
	 */
	public static boolean isEligible(AdAdapterItem item)
	{
		return item.isReplaceable() && (item.request == null || !item.isOpen());
	}
}
