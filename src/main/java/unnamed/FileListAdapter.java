/*
 * RecyclerView adapter that shows a folder's entries for a FileListFragment, optionally topped by
 * a parent row. load fills items from a ListSource through a callback, sorts them with the current
 * comparator and puts any parentItem at index 0. setComparator re-sorts in place while keeping
 * that first slot fixed. Binding gives each row the fragment's throttled click listener, an icon
 * from iconFor, and either the item's title or the parent-folder label.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import android.support.v7.widget.RecyclerView;

@SuppressWarnings("WeakerAccess")
public abstract class FileListAdapter extends RecyclerView.Adapter {

    private final int itemLayout;
    final FileListFragment fragment;
    List items;
    Comparator comparator;
    protected ListItem2 parentItem;

    public FileListAdapter(FileListFragment fragment, ListSource source, Comparator nameComparator) {
        this.fragment = fragment;
        this.itemLayout = R.layout.file_list_item;
        this.comparator = nameComparator;
        load(source);
    }

    // Looks up an item of the fragment's adapter by its title
    /** The adapter's item titled name, or null (the new-folder dialog's check for a taken name). */
    static ListItem2 findItemByName(FileListAdapter adapter, String name, Resources resources) {
        return adapter.findItemByTitle(name, resources);
    }

    /**
     * Searches the fragment's current adapter, not necessarily this one, comparing titles with
     * equals; the first match wins and null means none.
     */
    ListItem2 findItemByTitle(String title, Resources resources) {
        Iterator iterator = fragment.adapter.items.iterator();
        while (iterator.hasNext()) {
            ListItem2 item = (ListItem2) iterator.next();
            if (item.getTitle(resources).equals(title)) {
                return item;
            }
        }
        return null;
    }

    public abstract int iconFor(ListItem2 item);

    public final ListItem2 getItem(int position) {
        return (ListItem2) items.get(position);
    }

    /**
     * Hook for subclasses; returning null means no parent row is added.
     */
    public ListItem2 createParentItem(ListSource source) {
        return null;
    }

    public FileListItemHolder inflateHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // View type 1 comes from getItemViewType for DETAIL items.
        if (viewType == 1) {
            return new DetailViewHolder(fragment, inflater.inflate(R.layout.file_list_detail_item, parent, false));
        } else {
            return new FileListItemHolder(fragment, inflater.inflate(this.itemLayout, parent, false));
        }
    }

    /**
     * The check is by identity, so passing the same comparator object does nothing. With a parent
     * row at index 0, only the sublist after it is sorted; a list of the parent plus one entry is
     * left as it is.
     */
    public final void setComparator(Comparator comparator) {
        if (this.comparator != comparator) {
            this.comparator = comparator;
            if (items != null) {
                if (parentItem == null) {
                    if (items.size() > 1) {
                        Collections.sort(items, this.comparator);
                    }
                } else if (items.size() > 2) {
                    Collections.sort(items.subList(1, items.size()), this.comparator);
                }
                notifyDataSetChanged();
            }
        }
    }

    /**
     * items is nulled first so the code after loadItems can tell whether the callback already ran.
     * If it ran and delivered a non-empty list, that list is kept. Otherwise a fresh list holding
     * only the parent item, if any, stands in until a later callback replaces it. An empty loaded
     * list is ignored, which leaves the placeholder.
     */
    public void load(final ListSource source) {
        items = null;
        source.loadItems(fragment.acceptTypes, new ValueConsumer() {
            @Override
            public final void accept(Object result) {
                List loaded = (List) result;
                if (!loaded.isEmpty()) {
                    items = loaded;
                    if (comparator != null) {
                        Collections.sort(items, comparator);
                    }
                    parentItem = createParentItem(source);
                    if (parentItem != null) {
                        items.add(0, parentItem);
                    }
                    notifyDataSetChanged();
                }
            }
        });
        if (items == null) {
            items = new ArrayList();
            parentItem = createParentItem(source);
            if (parentItem != null) {
                items.add(parentItem);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Only folders that the fragment's canSelect accepts are selectable; the cast assumes folder
     * items are ListSources.
     */
    public boolean isSelectable(ListItem2 item) {
        return item.getType() == ItemType.FOLDER && fragment.canSelect((ListSource) item);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change whenever the list is re-sorted.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getType() == ItemType.DETAIL ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FileListItemHolder x = (FileListItemHolder) holder;
        ListItem2 item = (ListItem2) items.get(position);
        View itemView = x.itemView;
        itemView.setOnClickListener(fragment.clickListener);
        Context context = itemView.getContext();
        int iconRes = iconFor(item);
        // An icon resource of 0 means no icon.
        Drawable icon = iconRes != 0 ? DrawableLoader.load(context, iconRes) : null;
        // The parent row is matched by identity and labelled with the parent-folder string instead
        // of its own title.
        String name = parentItem == item ? itemView.getResources().getString(R.string.bookmarks_parent_folder) : item.getTitle(itemView.getResources());
        x.bindItem(position, isSelectable(item), name, icon);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        FileListItemHolder x = (FileListItemHolder) holder;
        x.reset();
        super.onViewRecycled(x);
    }

}
