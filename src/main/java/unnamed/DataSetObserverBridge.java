package unnamed;

import android.database.DataSetObserver;

/**
 * Turns every RecyclerView adapter change into a single DataSetObserver onChanged call. Start and
 * count are dropped.
 */
final class DataSetObserverBridge extends AdapterObserver {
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

    @Override
    public final void onRangeChanged(int start, int count) {
        observer.onChanged();
    }

    @Override
    public final void onReset() {
        observer.onChanged();
    }

    @Override
    public final void onRangeInserted(int start, int count) {
        observer.onChanged();
    }

    @Override
    public final void onRangeRemoved(int start, int count) {
        observer.onChanged();
    }
}
