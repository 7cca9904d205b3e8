/*
 * Told when an item it owns is attached or detached.
 */
package unnamed;

public interface ItemOwner {
    void onItemAttached(AdapterItem item);

    void onItemDetached(AdapterItem item);
}
