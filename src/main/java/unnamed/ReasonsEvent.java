package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class ReasonsEvent {
    public final Language source;
    public final Collection<Category4> items;
    public final Collection<Category4> visibleItems;
    public final Collection<Category4> selectedItems;
    public final DataSource mode;

    /**
     * A null visible falls back to items. selectedItems keeps only selected entries that are
     * visible, in visible order. For example, visible [a,b,c] with selected {c,x} gives [c].
     */
    public ReasonsEvent(Language source, Collection<Category4> items,
                        Collection<Category4> visible, Collection<Category4> selected, DataSource mode) {
        this.source = source;
        this.items = items;

        if (visible != null) {
            visibleItems = visible;
        } else {
            visibleItems = items;
        }

        selectedItems = intersect(selected, visibleItems);
        this.mode = mode;
    }

    private static Collection<Category4> intersect(Collection<Category4> first,
                                                   Collection<Category4> second) {
        List<Category4> list = new ArrayList<>();

        for (Category4 category : second) {
            if (first.contains(category)) {
                list.add(category);
            }
        }

        return list;
    }
}
