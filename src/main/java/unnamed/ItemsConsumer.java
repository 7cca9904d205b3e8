/*
 * Receives a batch of items from CompositeLoader; null means the load failed.
 */
package unnamed;

import java.util.List;

public interface ItemsConsumer {
    void onItems(List<Object> list);
}
