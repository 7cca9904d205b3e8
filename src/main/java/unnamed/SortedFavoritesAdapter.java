/*
 * Lists the saved pages of the page's folder in sorted order for a grid. items holds the folder's
 * children sorted by sortOrder, which starts from the "sp_sort" preference and can be replaced by
 * SortOptionHandler. The adapter listens to the folder for added or removed children and to each
 * child for reorder events, re-sorting when needed. Each position is resolved through the sorted
 * entry's indexInParent back to the child the folder currently holds at that index.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.opera.android.custom_views.AnimatingListView;
import com.opera.android.favorites.SavedPageThumbView;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

final class SortedFavoritesAdapter extends BaseAdapter implements FavoriteChangeListener, FolderListener {
    final SavedPagesFragment page;
    final Comparator<FavoriteNode> alphabeticalComparator = new Comparator() {
        @Override
        public final int compare(Object lhs, Object rhs) {
            FavoriteNode lhs1 = (FavoriteNode) lhs;
            FavoriteNode rhs1 = (FavoriteNode) rhs;
            // Titles are compared with the default locale Collator.
            return Collator.getInstance().compare(lhs1.getTitle(), rhs1.getTitle());
        }
    };
    final Comparator<FavoriteNode> positionComparator = new Comparator() {
        @Override
        public final int compare(Object lhs, Object rhs) {
            // Sorts by descending indexInParent; children at 0, 1 and 2 list as 2, 1, 0.
            return ((FavoriteNode) rhs).indexInParent - ((FavoriteNode) lhs).indexInParent;
        }
    };
    Comparator<FavoriteNode> sortOrder;
    List<FavoriteNode> items;

    SortedFavoritesAdapter(SavedPagesFragment page) {
        this.page = page;
        // With no stored preference, the position order is used.
        this.sortOrder = this.page.prefs.getBoolean("sp_sort", false) ? this.alphabeticalComparator : this.positionComparator;
        this.items = new ArrayList<FavoriteNode>();

        if (page.folder != null) {
            for (FavoriteNode item : page.folder) {
                item.addListener(this);
                // Inserting at the front reverses folder order; the sort that follows sets the
                // final order either way.
                this.items.add(0, item);
            }

            Collections.sort(this.items, this.sortOrder);

            page.folder.addFolderListener(this);
        }
    }

    @Override
    public final void onChildrenMoved() {
    }

    @Override
    public final void onChildAdded(FavoriteNode child) {
        child.addListener(this);
        this.items.add(child);
        // The new child is appended, then the whole list is sorted again and the view refreshed.
        resort();
    }

    @Override
    public final void onChildRemoved(FavoriteNode child) {
        child.removeListener(this);
        this.items.remove(child);
    }

    @Override
    public final void onFavoriteChanged(FavoriteNode favorite, int what) {
        if (what == FavoriteEvents.REORDERED) {
            resort();
        }
    }

    final void resort() {
        Collections.sort(items, sortOrder);
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        // The count comes from the folder, not from items; it is 0 when the page has no folder.
        return page.folder == null ? 0 : page.folder.getChildCount();
    }

    @Override
    public final Object getItem(int position) {
        return getFavoriteAt(position);
    }

    public final LocalSavedPage getFavoriteAt(int position) {
        // The sorted entry only supplies an index, so the result is whatever child the folder
        // holds at that index now, cast to LocalSavedPage.
        int idx = items.get(position).indexInParent;
        return (LocalSavedPage) page.folder.getChild(idx);
    }

    @Override
    public final long getItemId(int position) {
        return getFavoriteAt(position).getId();
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // A new view is inflated when none is reused; a reused view gets its thumbnail favorite
        // cleared before the new item is set.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.bro_saved_pages_list_item_grid, parent, false);
        } else {
            ((SavedPageThumbView)convertView.findViewById(R.id.thumbnail)).setFavorite(null);
        }
        LocalSavedPage item = getFavoriteAt(position);
        ((TextView) convertView.findViewById(R.id.title)).setText(item.getTitle());
        ((TextView) convertView.findViewById(R.id.subtitle)).setText(item.getUrl());
        ((SavedPageThumbView)convertView.findViewById(R.id.thumbnail)).setFavorite(item);

        AnimatingListView.setItemPosition(convertView, position);
        AnimatingListView.clearDivider(convertView);
        return convertView;
    }
}
