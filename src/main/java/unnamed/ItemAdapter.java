package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;
import android.support.v7.widget.RecyclerView;

/**
 * Adapter that binds {@link StableIdItemHolder}s to the items of an {@link ObservableItemList}.
 * Holders are created by the {@link HolderFactory} registered for the item's view type.
 */
public class ItemAdapter<T extends StableIdItem> extends RecyclerView.Adapter {

    // Holder currently bound to each item.
    private final Map<StableIdItem, StableIdItemHolder<T>> holdersByItem;

    /**
     * Item click listener, set on each view holder when it is created.
     */
    public ItemEventListener<T> itemClickListener;

    /**
     * May be null, which getItemCount treats as empty.
     */
    public ObservableItemList<? extends StableIdItem> items;
    private final Map<Integer, HolderFactory> viewTypeFactories;

    /**
     * holdersByItem relies on item equals and hashCode, so equal items share one entry.
     */
    public ItemAdapter() {
        viewTypeFactories = new HashMap<>();
        holdersByItem = new HashMap<>();
    }

    public ItemAdapter(ObservableItemList<? extends StableIdItem> itemList) {
        this.items = itemList;
        viewTypeFactories = new HashMap<>();
        holdersByItem = new HashMap<>();
    }

    @SuppressWarnings("unchecked")
    public StableIdItemHolder<T> createHolder(ViewGroup parent, int viewType) {
        HolderFactory factory = viewTypeFactories.get(viewType);
        StableIdItemHolder<T> holder;
        if (factory == null) {
            holder = new EmptyViewHolder<>(parent.getContext());
        } else {
            holder = factory.inflate(LayoutInflater.from(parent.getContext()), parent);
        }
        // bind click listener in creation
        if (itemClickListener != null) {
            // Only holders created after itemClickListener is set get a listener; existing holders
            // keep what they had.
            holder.bindClickListener(itemClickListener);
        }
        return holder;
    }

    /**
     * Registers the factory that creates the holders of {@code viewType}.
     * Items whose view type has no registered factory are given view type 0, and a view type
     * without a factory gets an {@link EmptyViewHolder}.
     *
     * @param viewType view type, as returned by {@link StableIdItem#getViewType()}
     * @param factory the factory for creating entire holder
     */
    public final void registerViewType(int viewType, HolderFactory factory) {
        // View type 0 is the fallback for unregistered types, so a factory registered for 0 also
        // serves every item whose own type has none.
        viewTypeFactories.put(viewType, factory);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int pos) {
        // Positions past the end and null items fall back to view type 0.
        if (pos < items.size() && items.getItemAt(pos) != null) {
            int viewType = items.getItemAt(pos).getViewType();
            if (viewTypeFactories.containsKey(viewType)) {
                return viewType;
            }
        }
        return 0;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        StableIdItemHolder<T> itemHolder = (StableIdItemHolder<T>) holder;
        T item = (T) items.getItemAt(pos);

        // A null item leaves the holder as it was, either unbound or still showing its previous
        // item.
        if (item != null) {
            // An item is bound to at most one holder. If another holder still has it, that holder
            // is cleared first.
            if (holdersByItem.containsKey(item) && holdersByItem.get(item) != itemHolder) {
                StableIdItemHolder<T> itemViewHolder = holdersByItem.remove(item);
                itemViewHolder.clearItem();
            }
            holdersByItem.put(item, itemHolder);
            /*
             * If the holder already shows an item with the same stable id, rebind it in fast
             * mode; otherwise clear the old item before binding the new one.
             */
            if (itemHolder.item != null) {
                if (!itemHolder.item.equals(item) && holdersByItem.get(itemHolder.item) == itemHolder) {
                    holdersByItem.remove(itemHolder.item);
                }
                // The holder's current item must have a non-null stable id.
                if (itemHolder.item.getStableId().equals(item.getStableId())) {
                    itemHolder.item = item;
                    itemHolder.bindItem(item, true);
                    return;
                }
                itemHolder.clearItem();
            }
            // bind new item
            itemHolder.item = item;
            itemHolder.bindItem(item, false);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        StableIdItemHolder<T> itemHolder = (StableIdItemHolder<T>) holder;
        T item = itemHolder.getItem();
        // Drops the mapping so that a later bind of this item does not clear a holder that no
        // longer shows it.
        if (item != null) {
            holdersByItem.remove(item);
            itemHolder.clearItem();
        }
    }
}
