/*
 * Callback taking a list of items; RemovalUndoController stores one.
 */
package unnamed;

import java.util.List;

public interface RemovalCallback<T> {
    void onItemsRemoved(List<T> items);
}
