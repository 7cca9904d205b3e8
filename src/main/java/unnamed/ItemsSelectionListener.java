/*
 * Declares a callback for selected tags; ReasonSelectFragment passes null when nothing is
 * submitted.
 */
package unnamed;

import java.util.List;

public interface ItemsSelectionListener {

    void onItemsSelected(List<Tag> list);

}
