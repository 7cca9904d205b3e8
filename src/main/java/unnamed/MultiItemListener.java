/*
 * Posts a single MultiItemEvent the first time the secondary manager has more than one active item
 * at the same time.
 */
package unnamed;

import java.util.Collection;
import java.util.Collections;

final class MultiItemListener implements ActiveItemsListener
{
    final ChainController owner;

    private boolean notified;

    private MultiItemListener(ChainController owner)
    {
        this.owner = owner;
    }

    MultiItemListener(ChainController owner, byte marker)
    {
        this(owner);
    }

    @Override
    public final void onChanged()
    {
        Collection<AdapterItem> secondaryItemsActive = Collections.unmodifiableCollection(owner.secondaryItems.activeItems);
        // One active item is not enough; two or more trigger the post, and later changes never
        // post again.
        if (secondaryItemsActive.size() > 1)
        {
            if (!notified)
            {
                notified = true;
                EventBus.post(new MultiItemEvent());
            }
        }
    }
}
