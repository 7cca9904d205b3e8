/*
 * Holds the current start-page source and forwards each identity change to every registered
 * callback.
 */
package unnamed;

import java.util.HashSet;

final class ObservableChain implements ItemCallback2, CallbackProvider
{
    private       StartPageSource           chain;
    private final HashSet<ItemCallback2> observers = new HashSet<>();

    private ObservableChain()
    {
    }

    ObservableChain(byte marker)
    {
        this();
    }

    @Override
    public final StartPageSource getItem()
    {
        return chain;
    }

    @Override
    public final void onItemChanged(StartPageSource item)
    {
        // Passing the current instance again notifies nobody.
        if (chain != item)
        {
            chain = item;
            for (ItemCallback2 observer : observers)
            {
                observer.onItemChanged(item);
            }
        }
    }

    @Override
    public final void setCallback(ItemCallback2 callback)
    {
        // The set ignores duplicates; a callback hears only later changes, not the current source.
        observers.add(callback);
    }
}
