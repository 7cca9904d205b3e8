/*
 * Builds and binds list rows for synced favorites: folders (view type 1) get a folder row,
 * everything else a favorite row. getView recycles or inflates a view and fills it with bindItem.
 * It then stores a new ItemBinding in the view's tab_model_binding tag and registers it as a
 * listener on the item. That binding calls bindItem again when the item changes, and recycleView
 * or a later getView removes it, so each view listens to at most one item. Indentation and the
 * folder icon depend on the list view's SectionedFavoritesAdapter.
 */
package unnamed;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.opera.android.custom_views.LayoutDirectionLinearLayout;
import com.opera.android.custom_views.StylingImageView;
import com.opera.android.custom_views.SyncedIconView;
import com.opera.android.favorites.FavoriteSyncListFolder;
import com.opera.android.favorites.SyncedFavoriteListView;

public final class SyncedFavoriteViewBinder implements TabViewBinder {
    final SyncedFavoriteListView listView;

    private SyncedFavoriteViewBinder(SyncedFavoriteListView listView) {
        this.listView = listView;
    }

    public SyncedFavoriteViewBinder(SyncedFavoriteListView listView, byte unused) {
        this(listView);
    }

    @Override
    public final int getViewTypeCount() {
        return 2;
    }

    @Override
    public final int getItemViewType(FavoriteNode node) {
        // Any FavoriteFolder is type 1; all other nodes are type 0.
        return node instanceof FavoriteFolder ? 1 : 0;
    }

    @Override
    public final View getView(FavoriteNode item, View convertView, ViewGroup parent) {
        if (convertView != null) {
            // Recycling first clears an old folder frame and detaches the previous item's
            // listener.
            recycleView(convertView);
        }
        if (convertView == null) {
            int viewLayout = getItemViewType(item) == 1 ? R.layout.bro_synced_folder_item_grid : R.layout.bro_synced_favorite_list_item;
            convertView = LayoutInflater.from(listView.getContext()).inflate(viewLayout, parent, false);
        }
        bindItem(item, convertView);
        // Clears any binding still tagged on the view before the new one is stored.
        unbind(convertView);
        ItemBinding binding = new ItemBinding(this, item, convertView);
        convertView.setTag(R.id.tab_model_binding, binding);
        item.addListener(binding);
        return convertView;
    }

    @Override
    public final FavoriteNode getItem(View view) {
        // The view must carry a binding from getView; after recycling, getBinding returns null.
        return getBinding(view).item;
    }

    @Override
    public final void recycleView(View view) {
        ItemBinding binding = getBinding(view);
        if (binding != null) {
            if (getItemViewType(binding.item) == 1) {
                FavoriteSyncListFolder frame = (FavoriteSyncListFolder) view.findViewById(R.id.sync_list_folder);
                // Folder rows also release the folder shown in their frame.
                frame.setFolder(null);
            }
            unbind(view);
        }
    }

    private static void unbind(View view) {
        ItemBinding binding = getBinding(view);
        if (binding != null) {
            binding.item.removeListener(binding);
            view.setTag(R.id.tab_model_binding, null);
        }
    }

    private static ItemBinding getBinding(View view) {
        return (ItemBinding) view.getTag(R.id.tab_model_binding);
    }

    final void bindItem(FavoriteNode item, View view) {
        int position;
        if (getItemViewType(item) == 1) {
            position = item.indexInParent;
            // Type 1 items reaching this point must be FavoriteFolder2, or the cast fails.
            FavoriteFolder2 folder = (FavoriteFolder2) item;
            FavoriteSyncListFolder frame = (FavoriteSyncListFolder) view.findViewById(R.id.sync_list_folder);
            frame.setFolder(folder);
            StylingImageView dotView = (StylingImageView) view.findViewById(R.id.flow_open_icon);
            // The icon depends on whether the folder is currently attached as a section in the
            // adapter.
            dotView.setImageResource(listView.getFavoritesAdapter().hasSection(folder) ? R.string.glyph_synced_favorite_view_binder_5b2 : R.string.glyph_synced_favorite_view_binder_5b3);
            TextView titleView = (TextView) view.findViewById(R.id.title);
            int token;
            // A null or empty title shows the unnamed folder text in the disabled color.
            if (TextUtils.isEmpty(folder.getTitle())) {
                token = R.color.listview_text_color_disabled;
                titleView.setText(R.string.synced_favorites_unnamed_folder);
            } else {
                token = R.color.text_color;
                titleView.setText(folder.getTitle());
            }
            titleView.setTextColor(ColorCompat.getColor(listView.getContext(), token));
        } else {
            int startPadding = 0;
            // A parent other than the adapter's group means the item was inlined from an attached
            // section. The row then takes its parent's position and gets extra start padding on
            // top of the base padding.
            boolean reachedTwoLevels = !listView.getFavoritesAdapter().isSameGroup(item.parent);
            if (reachedTwoLevels) {
                position = item.parent.indexInParent;
                startPadding = listView.getResources().getDimensionPixelSize(R.dimen.bro_spinner_folder_favorites_top_margin);
            } else {
                position = item.indexInParent;
            }
            startPadding += listView.getResources().getDimensionPixelSize(R.dimen.bro_list_primary_text_left_padding);
            ((LayoutDirectionLinearLayout) view).setStyleResource(startPadding);
            ((TextView) view.findViewById(R.id.title)).setText(item.getTitle());

            SyncedIconView iconView = (SyncedIconView) view.findViewById(R.id.sync_icon);
            iconView.setIconName(item.getUrl());
        }
        // The position stored on the view is the item's own index, or its parent folder's index
        // for inlined children.
        SyncedFavoriteListView.setItemPosition(view, position);
        SyncedFavoriteListView.clearDivider(view);
    }
}
