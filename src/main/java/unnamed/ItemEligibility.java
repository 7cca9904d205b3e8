package unnamed;

public abstract class ItemEligibility
{
	/**
	 * Ready, and either holding no ad or already dismissed.
	 */
	public static boolean isEligible(AdItem2 item)
	{
		return item.isReady() && (item.ad == null || item.isDismissed());
	}
}
