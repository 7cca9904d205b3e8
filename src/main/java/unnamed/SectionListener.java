/*
 * Adapter that also filters items, gives an item's children and is told when an item has been
 * shown.
 */
package unnamed;

import java.util.List;

public interface SectionListener<Item extends AdapterItem> extends ExpandableAdapter {
    boolean accepts(AdapterItem item);

    List<AdapterItem> childrenOf(Item item);

    void onShown(Item item);
}
