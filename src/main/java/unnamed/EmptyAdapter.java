/*
 * StartPageSource with no content: its size is 0, its item list is empty, it has no data source,
 * and its index is SourceIndex.NONE. Registering listeners and observers does nothing, since it
 * never changes. Both factory getters return the same EmptyViewHolderFactory, which creates no
 * holders.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

public final class EmptyAdapter implements StartPageSource {
    private final EmptyViewHolderFactory emptyFactory = new EmptyViewHolderFactory();

    @Override
    public final ViewTypeHolderFactory getPrimaryFactory() {
        return emptyFactory;
    }

    @Override
    public final void attachRecyclerView(RecyclerView recyclerView) { }

    @Override
    public final void addChangeListener(IndexListener listener) { }

    @Override
    public final void addObserver(RangeObserver observer) { }

    @Override
    public final ViewTypeHolderFactory getSecondaryFactory() {
        return emptyFactory;
    }

    @Override
    public final void removeChangeListener(IndexListener listener) { }

    @Override
    public final void removeObserver(RangeObserver observer) { }

    @Override
    public final int getCurrentIndex() {
        return SourceIndex.NONE;
    }

    /**
     * Returns null; SourceLifecycleDelegate and SwitchableAdapter check for null before making
     * lifecycle calls.
     */
    @Override
    public final ContentLoaderBase getDataSource() {
        return null;
    }

    @Override
    public final int getSize() {
        return 0;
    }

    @Override
    public final List<AdapterItem> getItemList() {
        return Collections.emptyList();
    }
}
