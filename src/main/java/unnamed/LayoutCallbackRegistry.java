/*
 * Registry that adds and removes layout hosts.
 */
package unnamed;

public interface LayoutCallbackRegistry {
    void register(ItemLayoutHost item);

    void unregister(ItemLayoutHost item);
}
