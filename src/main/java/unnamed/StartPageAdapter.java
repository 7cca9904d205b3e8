/*
 * RecyclerView adapter that reads its items and size directly from a start page source and creates
 * holders through a view type factory. It subscribes an observer to the source when constructed,
 * so range changes in the source become adapter notifications. While attached to a RecyclerView it
 * keeps one RecyclerItemController that is registered with the item controller and fed by the
 * source. That controller is replaced on each attach and released on detach.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;

public final class StartPageAdapter extends RecyclerView.Adapter {
    public RecyclerItemController binding;
    private final ItemController controller;
    private final StartPageSource source;
    private final ViewTypeHolderFactory factory;
    private final AdapterObserver observer;
    private RecyclerView recyclerView;

    public StartPageAdapter(StartPageSource source, ViewTypeHolderFactory factory, ItemController controller) {
        this.observer = new AdapterObserver(this, (byte) 0);
        this.source = source;
        this.factory = factory;
        this.source.addObserver(this.observer);
        this.controller = controller;
    }

    public final int indexOf(AdapterItem item) {
        return source.getItemList().indexOf(item);
    }

    /**
     * Unregisters the binding before clearing its item source, then forgets the RecyclerView, so
     * holders attached after this receive null.
     */
    private void releaseBinding() {
        if (this.binding != null) {
            controller.unregister(binding);
            binding.setItemSource(null);
            this.binding = null;
        }
        this.recyclerView = null;
    }

    public final List<AdapterItem> getItems() {
        return Collections.unmodifiableList(source.getItemList());
    }

    public final int getItemCount() {
        return source.getSize();
    }

    public final int getItemViewType(int position) {
        return source.getItemList().get(position).getItemViewType();
    }

    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Any earlier binding is released first, so at most one controller is registered at a
        // time.
        releaseBinding();
        if (recyclerView != null) {
            this.binding = new RecyclerItemController(recyclerView, controller);
            controller.register(this.binding);
            this.binding.setItemSource(source);
        }
        this.recyclerView = recyclerView;
    }

    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ((BaseItemHolder) viewHolder).bindItem(source.getItemList().get(position), controller);
    }

    /**
     * A null holder from the factory means the view type is unknown; the exception message names
     * the type and the factory class.
     */
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseItemHolder holder = factory.onCreateViewHolder(parent, viewType);
        if (holder != null) {
            return holder;
        }
        throw new IllegalArgumentException("Unknown view type in StartPageItemsAdapter: " + viewType + " factory class name " + factory.getClass().getName());
    }

public final void onDetachedFromRecyclerView(RecyclerView recyclerView) {
    releaseBinding();
}

/**
 * Passes the RecyclerView stored at attach time.
 */
public final void onViewAttachedToWindow(RecyclerView.ViewHolder childViewHolder) {
    ((BaseItemHolder) childViewHolder).attachRecyclerView(recyclerView);
}

public final void onViewDetachedFromWindow(RecyclerView.ViewHolder childViewHolder) {
    ((BaseItemHolder) childViewHolder).detachRecyclerView(recyclerView);
}

/**
 * Lets the holder let go of its item before the holder is reused.
 */
public final void onViewRecycled(RecyclerView.ViewHolder portfolioViewHolder) {
    ((BaseItemHolder) portfolioViewHolder).unbind();
}
}
