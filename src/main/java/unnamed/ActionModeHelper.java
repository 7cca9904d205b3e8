package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The selection mode of a browser: the entries picked so far, and the menu the mode offers (plain
 * and checkable items, answered by a menu callback).
 */
public final class ActionModeHelper {
    /** The picked entries. */
    public final Selection mode = new Selection();
    private final List<Integer> menuItems = new ArrayList<>();
    private final List<Integer> checkableItems = new ArrayList<>();
    private MenuCallback callback;
    private Context context;

    /** The entries picked in a browser. */
    public static final class Selection {
        private final Set<BrowserEntry> selected = new LinkedHashSet<>();

        public final Set<BrowserEntry> getSelection() {
            return Collections.unmodifiableSet(selected);
        }

        public final void toggle(BrowserEntry entry) {
            if (!selected.remove(entry)) {
                selected.add(entry);
            }
        }

        /** Back leaves the selection first: true when there was one to drop. */
        public final boolean handleBack() {
            if (selected.isEmpty()) {
                return false;
            }
            clear();
            return true;
        }

        public final void clear() {
            selected.clear();
        }
    }

    /** Sets the menu the mode shows; its items are added next. */
    public final ActionModeHelper attach(Context context, MenuCallback callback) {
        this.context = context;
        this.callback = callback;
        menuItems.clear();
        checkableItems.clear();
        return this;
    }

    public final ActionModeHelper addMenuItem(int id) {
        menuItems.add(id);
        return this;
    }

    public final ActionModeHelper addCheckableItem(int id) {
        checkableItems.add(id);
        return this;
    }

    public final List<Integer> getMenuItems() {
        return Collections.unmodifiableList(menuItems);
    }

    public final List<Integer> getCheckableItems() {
        return Collections.unmodifiableList(checkableItems);
    }

    /** A menu item was picked: the callback answers whether the mode stays open. */
    public final boolean onMenuItemClick(int id) {
        return callback != null && callback.onItemClick(id);
    }
}
