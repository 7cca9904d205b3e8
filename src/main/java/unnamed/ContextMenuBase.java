/*
 * Holds the entries and callback that concrete menu presenters show and report to; a MenuSource
 * supplies both, acting as its own callback.
 */
package unnamed;

import java.util.List;

/**
 * Base class for context menus.
 */
public abstract class ContextMenuBase implements MenuPresenter {

    protected final List<MenuEntry> items;

    protected final MenuCallback2 callback;

    protected ContextMenuBase(List<MenuEntry> items, MenuCallback2 callback) {
        this.items = items;
        this.callback = callback;
    }

    protected ContextMenuBase(MenuSource menuSource) {
        this(menuSource.getItems(), menuSource);
    }
}
