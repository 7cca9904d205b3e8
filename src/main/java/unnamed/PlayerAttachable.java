/*
 * Two-call contract the Player uses to bind overlays to itself and release them.
 */
package unnamed;

public interface PlayerAttachable {

    void attach(Player player);

    void detach(Player player);

}
