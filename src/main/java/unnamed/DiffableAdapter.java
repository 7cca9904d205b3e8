/*
 * Adapter contract for RemovalUndoController: compute a ListDiff for items to remove, apply a
 * diff, and register data-set observers.
 */
package unnamed;

import android.database.DataSetObserver;

import java.util.Collection;

public interface DiffableAdapter<T> {
    ListDiff<T> computeDiff(Collection<T> items);
    void applyDiff(ListDiff<T> diff);
    void registerDataSetObserver(DataSetObserver observer);
}
