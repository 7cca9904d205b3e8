/*
 * Receives a set of publisher infos through a single callback method.
 */
package unnamed;

import java.util.Set;

public interface ItemsCallback {
    void onItems(Set<PublisherInfo> set);
}
