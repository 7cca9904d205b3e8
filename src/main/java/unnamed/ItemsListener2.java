/*
 * Receives the tags chosen through ItemListLoader, which may be an empty list.
 */
package unnamed;

import java.util.List;

public interface ItemsListener2 {
    void onItems(List<Tag> tags);
}
