/*
 * Reports the primary manager's active items as a running total of distinct items ever seen
 * active. It also posts a one-time event on the first active item.
 */
package unnamed;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;

final class ItemCountListener implements ActiveItemsListener
{
    final ChainController owner;
    private boolean notified;
    private HashSet<AdapterItem> seenItems;
    private int lastCount;

    private ItemCountListener(ChainController chainController)
    {
        owner = chainController;
        seenItems = new HashSet<>();
    }

    ItemCountListener(ChainController chainController, byte marker)
    {
        this(chainController);
    }

    @Override
    public final void onChanged()
    {
        Collection<AdapterItem> items = Collections.unmodifiableCollection(owner.primaryItems.activeItems);
        // seenItems never shrinks: active {A,B} followed by {B,C} gives three seen items and posts
        // a SizeEvent2 of 3.
        seenItems.addAll(items);
        int itemCount = seenItems.size();
        if (itemCount != lastCount)
        {
            lastCount = itemCount;
            EventBus.post(new SizeEvent2(itemCount));
        }
        // Posted at most once per listener.
        if (!items.isEmpty() && !notified)
        {
            notified = true;
            EventBus.post(new ReservedTypeT());
        }
    }
}
