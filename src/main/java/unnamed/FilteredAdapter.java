/*
 * Adds optional entries, such as headers, between the items of a wrapped source. visibleItems
 * holds the source items plus the entries currently shown, where an entry's position counts source
 * items only. A FilterDataObserver registered on the source keeps visibleItems in step with the
 * source's range events. show and hide move single entries in and out of the list, and setVisible
 * drives them by id. The primary factory combines the source's factory with the header and footer
 * factory; no secondary factory is built.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FilteredAdapter implements StartPageSource {
    /**
     * Kept sorted by position by addEntry; getVisiblePosition and FilterDataObserver depend on
     * this order.
     */
    final List<FilterEntry> entries = new ArrayList<>();
    final List<AdapterItem> visibleItems = new ArrayList<>();
    final AdapterObservers observable = new AdapterObservers();

    private final StartPageSource source;
    private final CompositeViewHolderFactory primaryFactories;
    private final CompositeViewHolderFactory secondaryFactories;

    public FilteredAdapter(StartPageSource source,
                           ViewTypeHolderFactory headerFooterFactory) {
        this.source = source;
        this.primaryFactories = new CompositeViewHolderFactory();
        this.primaryFactories.addFactory(this.source.getPrimaryFactory());
        this.primaryFactories.addFactory(headerFooterFactory);
        // With no secondary factory, getSecondaryFactory throws UnsupportedOperationException.
        this.secondaryFactories = null;

        // start with the source's current items and follow its data changes
        if (this.source.getSize() > 0) {
            visibleItems.addAll(this.source.getItemList());
        }
        // The observer is created with this adapter and edits entries and visibleItems directly.
        this.source.addObserver(new FilterDataObserver(this));
    }

    /**
     * Also called by FilterDataObserver after a source range change, to put back entries it hid.
     */
    void show(FilterEntry entry) {
        int position = getVisiblePosition(entry);

        // skip if already shown or the position lies past the end
        if (entry.shown || visibleItems.size() < position) return;

        // show the entry
        entry.shown = true;
        // A position past the end leaves the entry unshown. The observer's final pass shows
        // visible but unshown entries once enough source items exist.
        visibleItems.add(position, entry.item);
        observable.notifyInserted(position, Collections.singletonList(entry.item));
    }

    /**
     * Adds the number of shown entries sorted before this one to its source position. For example,
     * with entries at 0 and 3 where the first is shown, the entry at 3 maps to 3 + 1 = 4. An entry
     * not in the list gets its raw position.
     */
    private int getVisiblePosition(FilterEntry value) {
        int shown = 0;

        for (FilterEntry entry : entries) {
            if (entry == value) {
                return entry.position + shown;
            }
            shown += entry.shown ? 1 : 0;
        }
        return value.position;
    }

    final void hide(FilterEntry value) {
        // only if it's currently shown
        if (!value.shown) return;

        // remove the entry's item from the visible list
        int position = getVisiblePosition(value);

        // The position is computed before the flag changes; entries before this one are counted,
        // and this entry itself never adds to the count.
        value.shown = false;
        visibleItems.remove(position);
        observable.notifyRemoved(position, 1);
    }

    /**
     * New entries start neither visible nor shown; the caller shows one with setVisible(id, true)
     * using the returned id.
     */
    public final int addEntry(AdapterItem item, int position) {
        FilterEntry entry = new FilterEntry(item, position);
        entries.add(entry);
        // Sorting again after each add keeps the list ordered for getVisiblePosition.
        Collections.sort(entries);
        return entry.id;
    }

    @Override
    public final ViewTypeHolderFactory getPrimaryFactory() {
        if (primaryFactories == null) {
            throw new UnsupportedOperationException();
        }

        return primaryFactories;
    }

    /**
     * An unknown id or an unchanged value does nothing.
     */
    public final void setVisible(int id, boolean value) {
        for (FilterEntry entry : entries) {
            if (entry.id != id) continue;

            if (entry.visible != value) {
                entry.visible = value;
                if (value) {
                    show(entry);
                } else {
                    hide(entry);
                }
            }
            break;
        }
    }

    /**
     * Does nothing; the wrapped source is not attached through this adapter.
     */
    @Override
    public final void attachRecyclerView(RecyclerView recyclerView) { }

    /**
     * Change listeners go to the source, so index changes come straight from it.
     */
    @Override
    public final void addChangeListener(IndexListener listener) {
        source.addChangeListener(listener);
    }

    @Override
    public final void addObserver(RangeObserver observer) {
        observable.addObserver(observer);
    }

    @Override
    public final ViewTypeHolderFactory getSecondaryFactory() {
        if (secondaryFactories == null) {
            throw new UnsupportedOperationException();
        }

        return secondaryFactories;
    }

    @Override
    public final void removeChangeListener(IndexListener listener) {
        source.removeChangeListener(listener);
    }

    @Override
    public final void removeObserver(RangeObserver observer) {
        observable.removeObserver(observer);
    }

    @Override
    public final int getCurrentIndex() {
        return source.getCurrentIndex();
    }

    @Override
    public final ContentLoaderBase getDataSource() {
        return source.getDataSource();
    }

    @Override
    public final int getSize() {
        return visibleItems.size();
    }

    /**
     * A read-only view of the live list, so it reflects later shows, hides and source changes.
     */
    @Override
    public final List<AdapterItem> getItemList() {
        return Collections.unmodifiableList(visibleItems);
    }
}
