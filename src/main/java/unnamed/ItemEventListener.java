package unnamed;

import android.view.View;

/**
 * Hears what happens on an item of a feed list: the holder, the view that was touched, the item
 * and the name of the event ("holder" for a click on the item itself, "share", "next", ...).
 */
public interface ItemEventListener<T extends StableIdItem> {
    /** item may be null if the holder was cleared. */
    void onItemEvent(StableIdItemHolder holder, View view, T item, String event);
}
