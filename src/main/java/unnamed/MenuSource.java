package unnamed;

import java.util.List;

/**
 * Supplies menu entries and handles {@link MenuCallback2} events.
 */
public interface MenuSource extends MenuCallback2 {

    /**
     * Entries to show, in display order.
     */
    List<MenuEntry> getItems();

}
