package unnamed;

import java.util.Collections;
import java.util.List;

final class FeedSlotResolver
{
	/**
	 * Main feed uses both the main and premium configs; the other feed and video detail use only
	 * their own config; any other placement gets an empty policy.
	 */
	static AdSelectionPolicy<AdPlacement2> resolveSlot(List<SlotConfig> list, AdPlacement2 placement)
	{
		FeedConfig main = null;
		PremiumConfig premium = null;
		if (placement == AdPlacement2.MAIN_FEED)
		{
			main = (FeedConfig) SlotConfigs.findConfig(list, AdPlacement2.MAIN_FEED);
			premium = (PremiumConfig) SlotConfigs.findConfig(list, AdPlacement2.PREMIUM);
		}
		else if (placement == AdPlacement2.OTHER_FEED || placement == AdPlacement2.VIDEO_DETAIL_FEED)
		{
			main = (FeedConfig) SlotConfigs.findConfig(list, placement);
		}
		AdSelectionPolicy<AdPlacement2> result;
		if (main == null && premium == null)
		{
			result = AdSelectionPolicy.empty();
		}
		else
		{
			List<TypedSelection<AdPlacement2>> selections;
			List<TypedSelection<AdPlacement2>> requests;
			if (premium != null)
			{
				// Premium always takes position 0.
				selections = Collections.singletonList(AdSelectionPolicy.of(0, AdPlacement2.PREMIUM));
			}
			else
			{
				selections = Collections.emptyList();
			}
			if (main != null)
			{
				AdPlacement2 slot = placement;
				requests = Collections.singletonList(AdSelectionPolicy.of(main.minHeight, main.minWidth, slot));
			}
			else
			{
				requests = Collections.emptyList();
			}
			// Both flags are always true here.
			result = new AdSelectionPolicy<AdPlacement2>(selections, requests, true, true);
		}
		return result;
	}
}
