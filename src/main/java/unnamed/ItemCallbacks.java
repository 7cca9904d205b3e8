/*
 * Adapts list-insertion callbacks to the controller's ad manager. create obtains an ad for the
 * given slots with null as the second argument. detach and removeAll discard items through the
 * same manager.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

final class ItemCallbacks implements AdItemMapper<AdSlotHolder>
{
	final ItemListController owner;

	ItemCallbacks(ItemListController owner)
	{
		this.owner = owner;
	}

	@Override
	public final void detach(AdAdapterItem item)
	{
		owner.scheduler.discardAds(Collections.singletonList(item));
	}

	@Override
	public final AdAdapterItem create(List<AdSlotHolder> slots)
	{
		AdAdapterItem ad = owner.scheduler.obtainAd(slots, null);
		return ad;
	}

	@Override
	public final void removeAll(List<AdAdapterItem> items)
	{
		owner.scheduler.discardAds(items);
	}

}
