package unnamed;

import android.view.View;
import android.support.v7.widget.RecyclerView;

public abstract class StableIdItemHolder<T extends StableIdItem> extends RecyclerView.ViewHolder {

    /**
     * a reference to item, {@code null} if not bound, or a cleared holder
     */
    T item;

    public StableIdItemHolder(View itemView) {
        super(itemView);
    }

    public T getItem() { return item; }

    /**
     * Binds view of this holder with the param item.
     * {@link ItemAdapter} never passes a {@code null} item; {@code fastRebind} is true when
     * the holder already showed an item with the same stable id.
     */
    public void bindItem(T item, boolean fastRebind) {
        // no-op by default
    }

    /**
     * Overrides must call super. A holder whose item stays set is fast-rebound when an item with
     * the same stable id arrives.
     */
    public void clearItem() {
        item = null;
    }

    /**
     * Binds the click listener of this itemView. {@link ItemAdapter} calls this after creating
     * the holder.
     * @param listener item click listener, not null
     */
    public void bindClickListener(ItemEventListener<T> listener) {
        // Replaces any earlier click listener on itemView.
        itemView.setOnClickListener(new HolderClickListener<>(this, listener));
    }

}
