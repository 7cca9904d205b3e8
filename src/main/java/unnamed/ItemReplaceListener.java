/*
 * Swaps a replacement into the controller's list at the old item's position and notifies observers
 * of that single index. An old item that is not in the list gives index -1, and set then throws.
 */
package unnamed;

import java.util.Collections;

final class ItemReplaceListener implements AdReplacementListener
{
	final ItemListController owner;

	@Override
	public final void onReplaced(AdAdapterItem old, AdAdapterItem replacement)
	{
		int idx = owner.items.indexOf(old);
		owner.items.set(idx, replacement);
		owner.changeNotifier.notifyChanged(idx, Collections.singletonList(replacement));
	}

	ItemReplaceListener(ItemListController owner)
	{
		this.owner = owner;
	}

}
