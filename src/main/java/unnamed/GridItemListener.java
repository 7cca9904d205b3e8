/*
 * A long press hands the view and node to the holder's drag helper, if one exists, and is always
 * reported as handled. Selecting a node posts it as hidden.
 */
package unnamed;

import android.view.View;

final class GridItemListener
    implements FavoriteCallback
{

    final GridViewHolder owner;

    GridItemListener(GridViewHolder GridViewHolder)
    {
        owner = GridViewHolder;
    }

    public final boolean onFavoriteLongPress(View view, FavoriteNode FavoriteNode)
    {
        if(owner.dragHelper != null)
        {
            owner.dragHelper.onDropped(view, FavoriteNode);
        }
        return true;
    }
    
    public final void onFavoriteSelected(FavoriteNode FavoriteNode)
    {
        FavoriteNode.postVisibility(false);
    }
}
