/*
 * List adapter showing a favorite folder's children followed by extra items such as a sync header
 * and a plus footer. Positions below the group's child count map to children, and the rest map to
 * extraItems in order. Views come from viewBinder, which must be set before views or types are
 * requested. Group and favorite events are re-broadcast to TabGridListeners, and the adapter
 * subscribes to its group only while it has at least one listener.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class TabGridAdapter extends BaseAdapter implements FavoriteChangeListener, FolderListener {

    private final List<TabGridListener> listeners;
    public TabViewBinder viewBinder;
    /**
     * Set by the owner before calling addHeader or addFooter; each of those methods does nothing
     * while its flag is false.
     */
    boolean showHeader;
    boolean showFooter;
    /**
     * Extra items shown after the group children. The header is kept at index 0 and the footer is
     * appended, so with 3 children the header and footer sit at positions 3 and 4.
     */
    final List<SpecialItem> extraItems = new ArrayList<SpecialItem>();
    protected final FavoriteFolder group;

    public TabGridAdapter(FavoriteFolder favoriteFolder) {
        listeners = new LinkedList<TabGridListener>();
        group = favoriteFolder;
    }

    public static void ensureModel() {
        TabModel.getInstance();
    }

    public static void swapTabs(FavoriteNode tab1, FavoriteNode tab2) {
        TabModel.getInstance().swapTabs(tab1, tab2);
    }

    public static boolean isExtraItem(FavoriteNode FavoriteNode) {
        return FavoriteNode instanceof SpecialItem;
    }

    @SuppressWarnings("rawtypes")
    final <T> T getExtraItem(Class<?> class1) {
        for (SpecialItem item : extraItems) {
            if (item.getClass().equals(class1)) {
                @SuppressWarnings("unchecked")
                T result = (T) item;
                return result;
            }
        }
        return null;
    }

    public int getCount() {
        return group.getChildCount() + extraItems.size();
    }

    public Object getItem(int position) {
        int childCount = group.getChildCount();
        if (position < childCount) {
            return group.getChild(position);
        } else {
            // With 3 children, position 4 reads extraItems[1]; a position at or beyond getCount
            // throws from the list.
            return extraItems.get(position - childCount);
        }
    }

    public long getItemId(int position) {
        FavoriteNode item = (FavoriteNode) getItem(position);
        return item.getId();
    }

    public final void onChildrenMoved() {
        for (TabGridListener listener : listeners) {
            listener.onUpdate();
        }
    }

    public final void onChildAdded(FavoriteNode tab) {
        for (TabGridListener listener : listeners) {
            listener.onGroupChanged(group);
        }
    }

    public final void onChildRemoved(FavoriteNode FavoriteNode) {
        for (TabGridListener listener : listeners) {
            listener.onItemChanged(FavoriteNode);
        }
    }

    public final void onFavoriteChanged(FavoriteNode tab, int i) {
        for (TabGridListener listener : listeners) {
            listener.onItemEvent(tab, i);
        }
    }

    public int getViewTypeCount() {
        return viewBinder.getViewTypeCount();
    }

    public int getItemViewType(int i) {
        FavoriteNode FavoriteNode = (FavoriteNode) getItem(i);
        return viewBinder.getItemViewType(FavoriteNode);
    }

    public View getView(int position, View view, ViewGroup viewgroup) {
        FavoriteNode item = (FavoriteNode) getItem(position);
        return viewBinder.getView(item, view, viewgroup);
    }

    public final void moveTab(FavoriteNode tab, FavoriteFolder parent) {
        TabModel model = TabModel.getInstance();
        if (parent == null) {
            // A null parent means the adapter's own group.
            parent = group;
        }
        model.moveTabTo(tab, parent);
    }

    public final void insertTab(FavoriteNode tab, int position) {
        TabModel.getInstance().insertTabAt(tab, group, position);
    }

    /**
     * Returns the child count only, since extras are not group children.
     * Returns -1 for an empty group.
     */
    public final int getGroupSize() {
        int i = group.getChildCount();
        if (i != 0) {
            return i;
        }
        return -1;
    }

    public final void addFooter() {
        // Adds at most one PlusButtonItem, appended after the existing extras, and refreshes the
        // views only when an item was actually added.
        if (showFooter) {
            PlusButtonItem FavoritePlusButton = (PlusButtonItem) getExtraItem(PlusButtonItem.class);
            if (FavoritePlusButton == null) {
                FavoritePlusButton = new PlusButtonItem();
                extraItems.add(FavoritePlusButton);
                notifyDataSetChanged();
            }
        }
    }

    public final void addHeader() {
        if (showHeader) {
            SyncButtonItem favoritePlusButton = (SyncButtonItem) getExtraItem(SyncButtonItem.class);
            if (favoritePlusButton == null) {
                favoritePlusButton = new SyncButtonItem();
                // Inserted at index 0 so the header comes before the footer among the extras.
                extraItems.add(0, favoritePlusButton);
                notifyDataSetChanged();
            }
        }
    }

    public final void removeHeader() {
        if (showHeader) {
            SyncButtonItem FavoritePlusButton = (SyncButtonItem) getExtraItem(SyncButtonItem.class);
            if (FavoritePlusButton != null) {
                extraItems.remove(FavoritePlusButton);
                notifyDataSetChanged();
            }
        }
    }

    public final int getPosition(View view) {
        FavoriteNode item = viewBinder.getItem(view);
        if (item instanceof SpecialItem) {
            // Every extra item reports the same position, the group's child count: 3 children give
            // 3 for both the header and the footer.
            return getCount() - extraItems.size();
        } else {
            return group.indexOf(item);
        }
    }

    public final void recycleView(View view) {
        viewBinder.recycleView(view);
    }

    public final void addListener(TabGridListener tabGridListener) {
        // The first listener subscribes the adapter to folder events, and to favorite change
        // events only when the group is the model's root group. removeListener undoes both when
        // the last listener leaves.
        if (listeners.isEmpty()) {
            group.addFolderListener((FolderListener) this);
            if (group == TabModel.getInstance().getRootGroup()) {
                group.addListener((FavoriteChangeListener) this);
            }
        }
        listeners.add(tabGridListener);
    }

    public final void removeListener(TabGridListener tabgridlistener) {
        listeners.remove(tabgridlistener);
        if (listeners.isEmpty()) {
            group.removeFolderListener(this);
            if (group == TabModel.getInstance().getRootGroup()) {
                group.removeListener(this);
            }
        }
    }

    public final boolean isSameGroup(FavoriteFolder FavoriteFolder) {
        // Compares by id rather than identity, so a different object for the same folder still
        // matches; a null folder gives false.
        return FavoriteFolder != null && FavoriteFolder.getId() == group.getId();
    }

    public boolean hasStableIds() {
        return true;
    }

    public static boolean canShowHeader() {
        // The header is shown only for a signed-in account; the app context is initialized before
        // the check.
        AppContext.ensureInitialized();
        return AccountState.isSignedIn();
    }

}
