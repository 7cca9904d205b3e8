/*
 * Callback for a click on a bound content card, given the item and its holder.
 */
package unnamed;

public interface ContentCardClickListener {
    void onItemClick(AdapterItem item, BaseItemHolder holder);
}
