/*
 * Finds the first active TitledAd after a given item in the controller's list, looking at most
 * nine places ahead.
 */
package unnamed;

final class NextItemFinder implements AdSelector
{
	final ItemListController owner;

	NextItemFinder(ItemListController owner)
	{
		this.owner = owner;
	}

	@Override
	public final TitledAd select(AdAdapterItem current)
	{
		int i = 0;
		if (current != null)
		{
			// A null or absent current item starts from index 0, and the item at the start index
			// itself is never examined.
			i = Math.max(0, owner.items.indexOf(current));
		}
		// The end is exclusive: i = 3 checks indexes 4 to 12, capped at the list size.
		int j = Math.min(i + 10, owner.items.size());
		// Only the items following the current one, within a window of ten
		for (int k = i + 1; k < j; k++)
		{
			if (owner.items.get(k) instanceof TitledAd)
			{
				TitledAd ad = (TitledAd) owner.items.get(k);
				if (ad.active)
				{
					return ad;
				}
			}
		}
		return null;
	}

}
