/*
 * Adapts a DataSetObserver to the RecyclerView adapter observer interface, so a listener written
 * for the older observer type still hears about changes. Every callback, whatever its range,
 * becomes a plain onChanged().
 */
package unnamed;

import android.database.DataSetObserver;
import android.support.v7.widget.RecyclerView;

final class DataSetObserverBridge extends RecyclerView.AdapterDataObserver {
    final DownloadAdapter adapter;
    final DataSetObserver observer;

    DataSetObserverBridge(DownloadAdapter adapter, DataSetObserver observer) {
        this.adapter = adapter;
        this.observer = observer;
    }

    @Override
    public final void onChanged() {
        observer.onChanged();
    }

    /**
     * The start and count are dropped, so the observer learns only that something changed, never
     * which positions.
     */
    @Override
    public final void onItemRangeChanged(int start, int count) {
        observer.onChanged();
    }

    @Override
    public final void onItemRangeMoved(int from, int to, int count) {
        observer.onChanged();
    }

    @Override
    public final void onItemRangeInserted(int start, int count) {
        observer.onChanged();
    }

    @Override
    public final void onItemRangeRemoved(int start, int count) {
        observer.onChanged();
    }
}
