/*
 * Bundles the item list, its observers and the ad space, all held by reference for sharing.
 */
package unnamed;

import java.util.List;

final class AdPoolConfig {
    final AdSpace space;
    final List<AdapterItem> items;
    final AdapterObservers listeners;

    AdPoolConfig(List<AdapterItem> list, AdapterObservers observers, AdSpace adSpace) {
        items = list;
        listeners = observers;
        space = adSpace;
    }
}
