/*
 * A view source that holds at most one loading label row: show adds it, hide removes it, and each
 * change is reported to range observers. It reports LOADED in every case, has no data source,
 * ignores change listeners, and throws if asked for a secondary factory.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LoadingIndicatorSource implements StartPageSource {

    private final List<AdapterItem> items = new ArrayList<>();
    private final AdapterObservers observers = new AdapterObservers();

    @Override
    public ViewTypeHolderFactory getPrimaryFactory() {
        // Creates a new factory on each call.
        return new LoadingViewFactory();
    }

    /**
     * Appends the label only when none is present, so a second show with another id keeps the
     * first label; on an empty list the label is inserted at 0.
     */
    public void show(int id) {
        if (!hasLoadingItem()) {
            int index = items.size();
            LoadingLabelItem loadingItem = new LoadingLabelItem(id);
            items.add(loadingItem);
            observers.notifyInserted(index, Collections.singletonList(loadingItem));
        }
    }

    @Override
    public void attachRecyclerView(RecyclerView parent) {
        // do nothing
    }

    @Override
    public void addChangeListener(IndexListener listener) {
        // do nothing
    }

    @Override
    public void addObserver(RangeObserver observer) {
        observers.addObserver(observer);
    }

    @Override
    public ViewTypeHolderFactory getSecondaryFactory() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void removeChangeListener(IndexListener listener) {
        // do nothing
    }

    @Override
    public void removeObserver(RangeObserver observer) {
        observers.removeObserver(observer);
    }

    @Override
    public int getCurrentIndex() {
        return AdapterState.LOADED;
    }

    @Override
    public ContentLoaderBase getDataSource() {
        return null;
    }

    @Override
    public int getSize() {
        return items.size();
    }

    @Override
    public List<AdapterItem> getItemList() {
        return new ArrayList<>(items);
    }

    /**
     * The last row is the label, because show is the only thing that adds rows and it adds at most
     * one.
     */
    public void hide() {
        if (hasLoadingItem()) {
            int index = items.size() - 1;
            items.remove(index);
            observers.notifyRemoved(index, 1);
        }
    }

    /**
     * A linear scan, which is cheap because the list holds at most one row.
     */
    private boolean hasLoadingItem() {
        for (AdapterItem item : items) {
            if (item instanceof LoadingLabelItem) {
                return true;
            }
        }

        return false;
    }
}
