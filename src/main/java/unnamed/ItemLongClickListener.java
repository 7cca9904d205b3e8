/*
 * Receives the holder whose item view was long-pressed.
 */
package unnamed;

public interface ItemLongClickListener {
    void onItemLongClick(ItemViewHolder holder);
}
