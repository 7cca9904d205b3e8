/*
 * Supplies ad items for one placement. applyFilter takes the placement's cached ad and offers it
 * to the predicate. A fetched ad is first wrapped into a loaded item using the stored size,
 * handler and sink. Null is offered instead when there is no server config, no slot config for the
 * placement, or no fetched ad. createAdItem builds a new TitledAd from the same three values, and
 * isAvailable always returns false.
 */
package unnamed;

import com.opera.android.ads.config.AdConfigManager;

public final class AdItemSelector implements ItemSelector
{
	private final AdEventSink eventBus;

	private final AdSpace placement;

	AdItemSelector(AdCache cache, AdEventSink eventSink, AdSpace placement2, AdSize size2, AdEventHandler adSource2, AdConfigManager slotSource2)
	{
		requester = cache;
		this.eventBus = eventSink;
		this.placement = placement2;
		this.size = size2;
		this.adSource = adSource2;
		configManager = slotSource2;
	}

	private final AdCache requester;
	private final AdSize size;
	private final AdEventHandler adSource;

	private final AdConfigManager configManager;

	@Override
	public final TitledAd createAdItem()
	{
		TitledAd item = new TitledAd(size, adSource, eventBus);
		return item;
	}

	@Override
	public final void applyFilter(ItemPredicate predicate)
	{
		AdServerConfig config = configManager.config;
		if (config == null || SlotConfigs.findConfig(config.formats, this.placement) == null)
		{
			predicate.accept(null);
			return;
		}
		FeedItemBase item = requester.takeAd(this.placement);
		if (item instanceof FetchedAd)
		{
			FetchedAd fetched = (FetchedAd) item;
			LoadedAdItem adItem = fetched.createAd(size, adSource, eventBus);
			// An ad the predicate declines is not dropped: the ad it carries is registered again.
			if (!predicate.accept(adItem))
			{
				adItem.ad.register();
			}
			return;
		}
		if (item != null)
		{
			// A cached item that is not a fetched ad is registered before null is offered.
			item.register();
		}
		predicate.accept(null);
		return;
	}

	@Override
	public final boolean canReplace(AdAdapterItem old, AdAdapterItem replacement)
	{
		return ItemEligibility.isEligible(old);
	}

	@Override
	public final boolean isAvailable()
	{
		boolean available = false;
		return available;
	}
}
