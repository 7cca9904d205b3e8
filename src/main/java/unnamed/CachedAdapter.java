package unnamed;

import android.support.v7.widget.RecyclerView;

import java.util.List;

/** The adapter kept for a cacheable source in the CacheRegistry: it hands every call on to the source. */
public final class CachedAdapter implements StartPageSource {
    private final CacheableSource source;

    public CachedAdapter(CacheableSource source) {
        this.source = source;
    }

    @Override
    public List<AdapterItem> getItemList() {
        return source.getItemList();
    }

    @Override
    public int getSize() {
        return source.getSize();
    }

    @Override
    public void addObserver(RangeObserver rangeObserver) {
        source.addObserver(rangeObserver);
    }

    @Override
    public void removeObserver(RangeObserver rangeObserver) {
        source.removeObserver(rangeObserver);
    }

    @Override
    public ViewTypeHolderFactory getPrimaryFactory() {
        return source.getPrimaryFactory();
    }

    @Override
    public void attachRecyclerView(RecyclerView recyclerView) {
        source.attachRecyclerView(recyclerView);
    }

    @Override
    public void addChangeListener(IndexListener listener) {
        source.addChangeListener(listener);
    }

    @Override
    public ViewTypeHolderFactory getSecondaryFactory() {
        return source.getSecondaryFactory();
    }

    @Override
    public void removeChangeListener(IndexListener listener) {
        source.removeChangeListener(listener);
    }

    @Override
    public int getCurrentIndex() {
        return source.getCurrentIndex();
    }

    @Override
    public ContentLoaderBase getDataSource() {
        return source.getDataSource();
    }
}
