/*
 * Snapshot of category state: all categories, the visible ones and the selected ones, plus
 * language and source. When no visible collection is given, all categories count as visible.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class ReasonsEvent {
    public final Language source;
    public final Collection<DiscoverCategory> items;
    public final Collection<DiscoverCategory> visibleItems;
    public final Collection<DiscoverCategory> selectedItems;
    public final DataSource mode;

    public ReasonsEvent(Language source, Collection<DiscoverCategory> items,
                        Collection<DiscoverCategory> visible, Collection<DiscoverCategory> selected, DataSource mode) {
        this.source = source;
        this.items = items;

        if (visible != null) {
            visibleItems = visible;
        } else {
            visibleItems = items;
        }

        // The selection is cut down to visible categories, in visible order. For example, selected
        // {a, x} with visible [b, a] gives [a]. selected must be non-null.
        selectedItems = intersect(selected, visibleItems);
        this.mode = mode;
    }

    private static Collection<DiscoverCategory> intersect(Collection<DiscoverCategory> first,
                                                   Collection<DiscoverCategory> second) {
        List<DiscoverCategory> list = new ArrayList<>();

        for (DiscoverCategory category : second) {
            // contains uses DiscoverCategory.equals, so matching is by id alone.
            if (first.contains(category)) {
                list.add(category);
            }
        }

        return list;
    }
}
