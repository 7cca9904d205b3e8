package unnamed;

import android.view.View;

public interface ItemEventListener<T extends Item2> {
    /**
     * item may be null if the holder was cleared. ItemClickListener6 passes "holder" as data.
     */
    void onItemClick(ItemViewHolder2<T> holder, View v, T item, String data);
}
