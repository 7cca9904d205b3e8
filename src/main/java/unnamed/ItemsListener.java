/*
 * Declares a callback that receives a list of tags.
 */
package unnamed;

import java.util.List;

public interface ItemsListener {
    void onItemsSelected(List<Tag> list);
}
