/*
 * StartPageSource over a list fixed at construction: the content never changes, so listener,
 * observer and attach calls do nothing, there is no selected index and no data source, and the two
 * factories are returned as given or throw when absent.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FixedAdapter implements StartPageSource {
    private final List<AdapterItem> items;
    private final ViewTypeHolderFactory header;
    private final ViewTypeHolderFactory footer;

    public FixedAdapter(List<AdapterItem> list,
                        ViewTypeHolderFactory headerFactory, ViewTypeHolderFactory footerFactory) {
        // Copied so later changes to the caller's list do not alter this adapter.
        items = new ArrayList<>(list);
        header = headerFactory;
        footer = footerFactory;
    }

    @Override
    public final ViewTypeHolderFactory getPrimaryFactory() {
        // Either factory may be null at construction; asking for a missing one throws instead of
        // returning null.
        if (header == null) {
            throw new UnsupportedOperationException();
        }
        return header;
    }

    @Override
    public final void attachRecyclerView(RecyclerView recyclerView) {
    }

    @Override
    public final void addChangeListener(IndexListener listener) {
    }

    @Override
    public final void addObserver(RangeObserver observer) {
    }

    @Override
    public final ViewTypeHolderFactory getSecondaryFactory() {
        if (footer == null) {
            throw new UnsupportedOperationException();
        }
        return footer;
    }

    @Override
    public final void removeChangeListener(IndexListener listener) {
    }

    @Override
    public final void removeObserver(RangeObserver observer) {
    }

    @Override
    public final int getCurrentIndex() {
        return AdapterState.NONE;
    }

    @Override
    public ContentLoaderBase getDataSource() {
        return null;
    }

    @Override
    public final int getSize() {
        return items.size();
    }

    @Override
    public final List<AdapterItem> getItemList() {
        // Read-only view over the internal copy; callers cannot change the items through it.
        return Collections.unmodifiableList(items);
    }
}
