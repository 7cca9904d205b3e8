/*
 * View holder that keeps its bound item as a ListItem and forwards clicks and long clicks on its
 * root view, together with itself, to a listener.
 */
package unnamed;

import android.view.View;

public abstract class ItemViewHolder extends BaseItemHolder {

    public ItemViewHolder(View view) {
        super(view);
    }

    @Override
    protected final void onUnbind() {
        super.onUnbind();
        // Clearing the item keeps an unbound holder from reporting a stale item.
        item = null;
    }

    @Override
    protected void bind(AdapterItem item) {
        super.bind(item);
        // Throws ClassCastException if the bound item is not a ListItem.
        this.item = (ListItem) item;
    }

    ListItem item;

    /**
     * Each call replaces any click listener set earlier on itemView.
     */
    public void setOnItemClickListener(final ItemClickListener listener) {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(ItemViewHolder.this, view);
            }
        });
    }


    public void setOnItemLongClickListener(final ItemLongClickListener listener) {
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    listener.onItemLongClick(ItemViewHolder.this);
                    // Returning true consumes the long press, so no ordinary click follows it.
                    return true;
                }
            });
    }
}
