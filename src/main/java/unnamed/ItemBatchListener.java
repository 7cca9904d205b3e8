/*
 * Callback for item batches. onItemReady wraps one item in a one-element list and passes it to
 * onItemsReady.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public abstract class ItemBatchListener
{
	public abstract void onResult(boolean firstFlag, String message, boolean secondFlag);

	public abstract void onItemsReady(List<FeedItemBase> items);

	public final void onItemReady(FeedItemBase item)
	{
		onItemsReady(Collections.singletonList(item));
	}

}
