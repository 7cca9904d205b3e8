/*
 * Binds a TabItemModel to a CircularAvatarView tile. While bound, the model holds this tile's
 * view, and a tap posts visibility false on the model's tab. onUnbind clears the view reference so
 * the model no longer points at a recycled view.
 */
package unnamed;

import android.view.View;

public final class FavoriteTileHolder extends BaseItemHolder {
    public FavoriteTileHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected final void bind(AdapterItem adapterItem) {
        super.bind(adapterItem);
        final TabItemModel item = (TabItemModel) super.getItem();
        if (item != null) {
            item.view = this.itemView;
            ((CircularAvatarView) this.itemView).setFavorite(item.tab);
            // Haptic feedback is turned off for the tile.
            this.itemView.setHapticFeedbackEnabled(false);
            this.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    item.tab.postVisibility(false);
                }
            });
        }
    }

    @Override
    protected final void onUnbind() {
        super.onUnbind();
        if ((TabItemModel) super.getItem() != null) {
            ((TabItemModel) super.getItem()).view = null;
        }
    }
}
