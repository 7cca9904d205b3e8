/*
 * Adapter contract adding bulk add and remove of items plus toggles for dragging, expansion and
 * selection.
 */
package unnamed;

import java.util.List;

public interface ExpandableAdapter extends ItemListSource {
    boolean addItems(List<Object> list);

    void clearItems();

    void collapseAll();

    boolean removeItems(List<Object> list);

    void setDraggable(boolean enabled);

    void setExpanded(boolean enabled);

    void setSelectable(boolean enabled);
}
