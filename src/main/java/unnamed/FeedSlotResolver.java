/*
 * Builds the ad selection policy for a feed placement from a list of slot configs. MAIN_FEED looks
 * up its own feed config and the PREMIUM config. OTHER_FEED and VIDEO_DETAIL_FEED look up only
 * their own. Any other placement, or one with no config found, gets the empty policy.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

final class FeedSlotResolver
{
	static AdSelectionPolicy<AdSpace> resolveSlot(List<SlotConfig> list, AdSpace placement)
	{
		FeedConfig main = null;
		PremiumConfig premium = null;
		if (placement == AdSpace.MAIN_FEED)
		{
			main = (FeedConfig) SlotConfigs.findConfig(list, AdSpace.MAIN_FEED);
			premium = (PremiumConfig) SlotConfigs.findConfig(list, AdSpace.PREMIUM);
		}
		else if (placement == AdSpace.OTHER_FEED || placement == AdSpace.VIDEO_DETAIL_FEED)
		{
			main = (FeedConfig) SlotConfigs.findConfig(list, placement);
		}
		AdSelectionPolicy<AdSpace> result;
		if (main == null && premium == null)
		{
			result = AdSelectionPolicy.empty();
		}
		else
		{
			List<TypedSelection<AdSpace>> selections;
			List<TypedSelection<AdSpace>> requests;
			if (premium != null)
			{
				// A premium config contributes one selection at position 0 for PREMIUM.
				selections = Collections.singletonList(AdSelectionPolicy.of(0, AdSpace.PREMIUM));
			}
			else
			{
				selections = Collections.emptyList();
			}
			if (main != null)
			{
				AdSpace slot = placement;
				// The feed config's minHeight and minWidth are passed with the requested
				// placement.
				requests = Collections.singletonList(AdSelectionPolicy.of(main.minHeight, main.minWidth, slot));
			}
			else
			{
				requests = Collections.emptyList();
			}
			// Either list may be empty here, but never both.
			result = new AdSelectionPolicy<AdSpace>(selections, requests, true, true);
		}
		return result;
	}
}
