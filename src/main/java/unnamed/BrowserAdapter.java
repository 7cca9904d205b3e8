package unnamed;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The entries of a browser's location, sorted, with the way up (the parent) first when there is
 * one.
 */
public abstract class BrowserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    final BrowserFragment owner;
    private Comparator comparator;
    private BrowserLocation location;
    private final List<BrowserEntry> entries = new ArrayList<>();
    /** The entry that leads up to the parent location, or null at the top. */
    protected BrowserEntry parentItem;

    protected BrowserAdapter(BrowserFragment owner, BrowserLocation initial, Comparator comparator) {
        this.owner = owner;
        this.comparator = comparator;
        this.location = initial;
    }

    /** The glyph (a string resource the drawable loader draws) for the entry's icon. */
    protected abstract int getItemLayout(BrowserEntry entry);

    /** The entry shown first, leading up from the location; null for none. */
    protected abstract BrowserEntry getHeaderItem(BrowserLocation location);

    public abstract BrowserViewHolder newViewHolder(ViewGroup parent, int viewType);

    /** Whether a tap on the entry picks it; by default as the entry says. */
    protected boolean isSelectable(BrowserEntry entry) {
        return entry.isSelectable();
    }

    /** Shows the location: its entries are loaded and replace the ones shown. */
    public void setLocation(BrowserLocation location) {
        this.location = location;
        reload();
    }

    public final BrowserLocation getLocation() {
        return location;
    }

    /** Loads the location's entries again. */
    public final void reload() {
        final BrowserLocation loading = location;
        if (loading == null) {
            return;
        }
        loading.loadEntries(owner.getAcceptedTypes(), new ValueConsumer<List<BrowserEntry>>() {
            @Override
            public void accept(List<BrowserEntry> loaded) {
                if (loading != location) {
                    return;
                }
                entries.clear();
                List<BrowserEntry> sorted = new ArrayList<>(loaded);
                if (comparator != null) {
                    Collections.sort(sorted, comparator);
                }
                parentItem = getHeaderItem(loading);
                if (parentItem != null) {
                    entries.add(parentItem);
                }
                entries.addAll(sorted);
                notifyDataSetChanged();
                owner.onEntriesLoaded();
            }
        });
    }

    public final void setComparator(Comparator comparator) {
        this.comparator = comparator;
        reload();
    }

    public final BrowserEntry getItem(int position) {
        return entries.get(position);
    }

    @Override
    public int getItemCount() {
        return entries.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BrowserEntry entry = getItem(position);
        Drawable icon = DrawableLoader.loadDrawable(holder.itemView.getContext(), getItemLayout(entry));
        String name = entry.getTitle(holder.itemView.getResources());
        ((BrowserViewHolder) holder).bind(position, isSelectable(entry), name, icon);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        ((BrowserViewHolder) holder).onRecycled();
    }
}
