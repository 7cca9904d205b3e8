/*
 * Tracks which items of one observed source are active, meaning their visibility percent is above
 * 33. It mirrors the source's item list through range callbacks and listens to each item's percent
 * changes. Every mutation updates the list and the active set, then calls notifyListeners.
 * Listeners are told when the active set flips between empty and non-empty, and again when its
 * contents changed, so one mutation can notify them twice.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

public final class ChainItemManager implements PercentListener, RangeObserver
{
    private final ArrayList<AdapterItem>    items       = new ArrayList<>();
    private final HashSet<ActiveItemsListener> listeners   = new HashSet<>();
    /**
     * Read directly by the chain controller's listeners; replaceItems assigns a new set instead of
     * editing this one.
     */
    HashSet<AdapterItem> activeItems = new HashSet<>();
    private StartPageSource chain;
    /**
     * Set by any mutation that altered the active set, and cleared once listeners have been told.
     */
    private boolean           changed;
    private boolean           hasActive = false;

    /**
     * Runs two separate checks: going from 0 to 1 active item both flips hasActive and sets
     * changed, so listeners get two onChanged calls.
     */
    private void notifyListeners()
    {
        boolean nowActive = !activeItems.isEmpty();
        if (hasActive != nowActive)
        {
            hasActive = nowActive;
            for (ActiveItemsListener listener : listeners)
            {
                listener.onChanged();
            }
        }
        if (changed)
        {
            changed = false;
            for (ActiveItemsListener listener : listeners)
            {
                listener.onChanged();
            }
        }
    }

    /**
     * Detaches from every old item before clearing, so old items stop sending percent changes
     * here.
     */
    private void replaceItems(List<AdapterItem> items)
    {
        for (AdapterItem adapterItem : this.items)
        {
            adapterItem.events.removePercentObserver(this);
        }
        this.items.clear();
        HashSet<AdapterItem> adapterItems = new HashSet<>();
        this.items.addAll(items);
        for (AdapterItem adapterItem : this.items)
        {
            adapterItem.events.observePercent(this);
            // The test is strictly above 33: an item at 33 percent is inactive and one at 34 is
            // active.
            if (adapterItem.events.getVisibilityPercent() > 33)
            {
                adapterItems.add(adapterItem);
            }
        }
        // Replacing {A} with {A} leaves changed alone; replacing {A} with {B} or with nothing sets
        // it.
        if (activeItems.size() != adapterItems.size() || !activeItems.containsAll(adapterItems))
        {
            activeItems = adapterItems;
            changed = true;
        }
        notifyListeners();
    }

    @Override
    public final void onItemRangeRemoved(int position, int count)
    {
        // subList is a view, so clearing it below removes those items from the list; a position +
        // count past the size throws IndexOutOfBoundsException.
        List<AdapterItem> adapterItems = items.subList(position, position + count);
        for (AdapterItem adapterItem : adapterItems)
        {
            adapterItem.events.removePercentObserver(this);
            changed |= activeItems.remove(adapterItem);
        }
        adapterItems.clear();
        notifyListeners();
    }

    @Override
    public final void onItemRangeInserted(int position, List<AdapterItem> items)
    {
        this.items.addAll(position, items);
        for (AdapterItem adapterItem : items)
        {
            adapterItem.events.observePercent(this);
            if (adapterItem.events.getVisibilityPercent() > 33)
            {
                activeItems.add(adapterItem);
                changed = true;
            }
        }
        notifyListeners();
    }

    /**
     * The same source is a no-op. Otherwise observation moves to the new source and its full item
     * list replaces the mirror, or an empty list replaces it for null.
     */
    public final void setChain(StartPageSource source)
    {
        if (source != chain)
        {
            if (chain != null)
            {
                chain.removeObserver(this);
            }
            chain = source;
            if (chain != null)
            {
                chain.addObserver(this);
            }
            if (chain == null)
            {
                replaceItems(Collections.emptyList());
            } else
            {
                replaceItems(chain.getItemList());
            }
        }
    }

    @Override
    public final void onPercentChanged(AdapterItem adapterItem, int percent)
    {
        if (percent > 33)
        {
            // add and remove report whether the set actually changed, so repeated percents above
            // 33 notify nobody.
            changed |= activeItems.add(adapterItem);
        } else
        {
            changed |= activeItems.remove(adapterItem);
        }
        notifyListeners();
    }

    public final void addChangeListener(ActiveItemsListener listener)
    {
        listeners.add(listener);
    }


    @Override
    public final void onItemRangeChanged(int position, List<AdapterItem> newItems)
    {
        // Replaces exactly newItems.size() items starting at position, so the list length stays
        // the same.
        List<AdapterItem> replaced = items.subList(position, newItems.size() + position);
        for (AdapterItem adapterItem : replaced)
        {
            adapterItem.events.removePercentObserver(this);
            changed |= activeItems.remove(adapterItem);
        }
        replaced.clear();
        this.items.addAll(position, newItems);
        for (AdapterItem adapterItem : newItems)
        {
            adapterItem.events.observePercent(this);
            if (adapterItem.events.getVisibilityPercent() > 33)
            {
                activeItems.add(adapterItem);
                changed = true;
            }
        }
        notifyListeners();
    }
}
