package unnamed;

/**
 * Receives clicks on bound items along with their holder.
 */
public interface ItemClickListener4 {
    void onItemClick(AdapterItem item, BaseItemHolder holder);
}
