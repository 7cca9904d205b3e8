/*
 * Creates, binds and recycles the tile views for favorite nodes, and routes their clicks to a
 * single listener. getView reuses a convert view or builds one through createView. It then
 * attaches a FavoriteViewHolder under a view tag and binds the node's data according to its view
 * type. recycleView reads that holder, clears the tag and unbinds the tile. getItem, the position
 * helpers and both click handlers all find the node through the same tag, so a view works with
 * them only after attachFavorite has run on it.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.opera.android.R;

public final class FavoriteAdapter implements View.OnClickListener, View.OnLongClickListener, TabViewBinder {

    /**
     * Receives clicks and long clicks; while it is null, onClick does nothing and onLongClick
     * returns false.
     */
    public FavoriteActionListener listener;
    /**
     * Padding applied to every new tile through SpanUtils.applyPadding in createView.
     */
    private final int cellPadding;

    public FavoriteAdapter(int cellPadding) {
        this.cellPadding = cellPadding;
    }

    /**
     * Pushes the node's data into a view of the class createView builds for its type, so each cast
     * matches. Types without a case here, such as the plus, sync and RSS buttons, get no binding.
     */
    public static void bindView(View view, FavoriteNode favorite) {
        switch (favorite.getViewType()) {
            case SINGLE_FAVORITE_VIEW_TYPE:
                ThumbnailTile tile = (ThumbnailTile) view;
                tile.setFavorite(favorite);
                break;
            case SYNCED_FAVORITE_VIEW_TYPE:
                ThumbnailTextTile sluggerTile = (ThumbnailTextTile) view;
                sluggerTile.setFavorite(favorite);
                break;
            case FOLDER_VIEW_TYPE:
                FavoriteFolderView folderView = (FavoriteFolderView) view;
                folderView.setFolder((FavoriteFolder) favorite);
                break;
        }
    }

    private static FavoriteViewHolder getViewHolder(View view) {
        return (FavoriteViewHolder) view.getTag(R.id.favorite_view_holder_tag);
    }

    @Override
    public final int getViewTypeCount() {
        // One view type per enum constant, which matches the ordinals that getItemViewType
        // returns, running from 0 to the count minus one.
        return FavoriteViewType.values().length;
    }

    @Override
    public final int getItemViewType(FavoriteNode favorite) {
        return favorite.getViewType().ordinal();
    }

    @Override
    public final View getView(FavoriteNode favorite, View convertView, ViewGroup parent) {
        FavoriteViewType viewType = favorite.getViewType();
        // A null convertView means nothing can be reused, so a tile of the node's type is built. A
        // reused view must already be of that type, or the casts in bindView fail.
        if (convertView == null) {
            convertView = createView(parent.getContext(), viewType);
        }
        // The holder is attached before binding and before the listeners are set, so clicks on
        // this view resolve to this node.
        attachFavorite(convertView, favorite);
        bindView(convertView, favorite);
        convertView.setOnClickListener(this);
        convertView.setOnLongClickListener(this);
        // Haptic feedback follows the type's flag, which is off only for the plus and sync
        // buttons.
        convertView.setHapticFeedbackEnabled(viewType.hapticFeedback);
        return convertView;
    }

    /**
     * Builds a tile for the view type and gives it an id. Single and synced favorites share the
     * favorite_tile id. FEATURED_FAVORITE_VIEW_TYPE has no case and throws
     * IllegalArgumentException.
     */
    public final View createView(Context context, FavoriteViewType viewType) {
        FavoriteTile tile;
        switch (viewType) {
            case PLUS_BUTTON_VIEW_TYPE:
                tile = new StaticIconTile(context);
                tile.setId(R.id.favorite_tile_add);
                break;
            case SINGLE_FAVORITE_VIEW_TYPE:
                tile = new ThumbnailTile(context);
                tile.setId(R.id.favorite_tile);
                break;
            case SYNC_BUTTON_VIEW_TYPE:
                tile = new StaticIconTileAlt(context);
                tile.setId(R.id.favorite_tile_sync);
                break;
            case FOLDER_VIEW_TYPE:
                tile = new FavoriteFolderView(context);
                tile.setId(R.id.favorite_tile_folder);
                break;
            case SYNCED_FAVORITE_VIEW_TYPE:
                tile = new ThumbnailTextTile(context);
                tile.setId(R.id.favorite_tile);
                break;
            case RSS_BUTTON_VIEW_TYPE:
                // The RSS tile is the only built tile that gets no id.
                tile = new RssButtonView(context);
                break;
            default:
                throw new IllegalArgumentException("FavoriteAdapterUI hasn't the type : " + viewType);
        }
        SpanUtils.applyPadding(tile, cellPadding);
        // The width wraps the content while the height fills the parent.
        tile.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // refreshStyle runs only when the new UI flag is on.
        if (TabViewFactory.isNewUiEnabled()) {
            tile.refreshStyle();
        }
        return tile;
    }

    @Override
    public final FavoriteNode getItem(View anchor) {
        // Returns null when the view carries no holder, for example after recycleView has cleared
        // its tag.
        FavoriteViewHolder viewHolder = getViewHolder(anchor);
        return viewHolder == null ? null : viewHolder.favorite;
    }

    /**
     * Reads the node's position field through the holder, so the view must have one attached.
     */
    public final int getViewPosition(View view) {
        return getItem(view).position;
    }

    public final void attachFavorite(View view, FavoriteNode favorite) {
        // A new holder is created on every call and replaces any earlier one under the same tag.
        view.setTag(R.id.favorite_view_holder_tag, new FavoriteViewHolder(this, favorite));
    }

    @Override
    public final void recycleView(View view) {
        // The holder is read before the tag is cleared because its node decides which unbinding
        // applies. Each unbinding then passes null to the tile.
        FavoriteViewHolder holder = getViewHolder(view);
        view.setTag(R.id.favorite_view_holder_tag, null);
        switch (holder.favorite.getViewType()) {
            case SINGLE_FAVORITE_VIEW_TYPE:
                ThumbnailTile tile = (ThumbnailTile) view;
                tile.setFavorite((FavoriteNode) null);
                break;
            case SYNCED_FAVORITE_VIEW_TYPE:
                ThumbnailTextTile sluggerTile = (ThumbnailTextTile) view;
                sluggerTile.setFavorite(null);
                break;
            case FOLDER_VIEW_TYPE:
                FavoriteFolderView folderView = (FavoriteFolderView) view;
                folderView.setFolder(null);
                break;
        }
    }

    public final void setViewPosition(View view, int i) {
        // Goes through FavoriteNode.setPosition, which notifies the node's position listener only
        // when the value actually changes.
        getItem(view).setPosition(i);
    }

    @Override
    public final void onClick(View view) {
        // Clicks are dropped when no listener is set or when the view carries no node.
        if (listener != null) {
            FavoriteNode favorite = getItem(view);
            if (favorite != null) {
                listener.onFavoriteClick(favorite);
            }
        }
    }

    @Override
    public final boolean onLongClick(View view) {
        if (listener != null) {
            FavoriteNode favorite = getItem(view);
            if (favorite != null) {
                return listener.onFavoriteLongClick(view, favorite);
            }
        }
        // Returning false tells Android the long click was not consumed.
        return false;
    }
}
