package unnamed;

import android.graphics.Rect;

import java.util.HashSet;
import java.util.Set;

/**
 * The insets of a start page list and the items laid out by them: an item that registers is laid
 * out at once with the current insets, and again whenever the list's insets change.
 */
public final class InsetsState implements LayoutCallbackRegistry {
    public Rect insets = new Rect();
    public final Set<ItemLayoutHost> hosts = new HashSet<>();

    @Override
    public final void register(ItemLayoutHost item) {
        if (hosts.add(item)) {
            item.layoutItem(insets.left, insets.top, insets.right, insets.bottom);
        }
    }

    @Override
    public final void unregister(ItemLayoutHost item) {
        hosts.remove(item);
    }
}
