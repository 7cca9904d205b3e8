/*
 * Relays index selections from the current StartPageSource to a set of observers, and is itself
 * registered as that source's change listener. setAdapter swaps the source, moves that
 * registration, and reports a selection when the current index differs between the old and new
 * source.
 */
package unnamed;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.WeakHashMap;

public final class AdapterHolder implements IndexListener {
    /**
     * Backed by a WeakHashMap, so an observer that nothing else references can drop out without
     * removeObserver.
     */
    private final Set<IndexListener> observers =
            Collections.newSetFromMap(new WeakHashMap<IndexListener, Boolean>());

    public StartPageSource adapter;
    /** Tells whether the start page holding the adapter is the active one (see StartPagePresenter). */
    public ActiveCondition activeCondition;

    @Override
    public final void onIndexSelected(int i) {
        // Iterates a copy so observers may add or remove themselves during the callback.
        for (final IndexListener observer : new HashSet<>(observers)) {
            observer.onIndexSelected(i);
        }
    }

    public final void setAdapter(StartPageSource _adapter) {
        if (_adapter == adapter) {
            return;
        }
        final int prevIndex = adapter == null ? AdapterState.NONE : adapter.getCurrentIndex();
        if (adapter != null) {
            adapter.removeChangeListener(this);
        }
        adapter = _adapter;
        if (adapter != null) {
            adapter.addChangeListener(this);
        }
        final int newIndex = adapter == null ? AdapterState.NONE : adapter.getCurrentIndex();
        // E.g. both sources at index 2 gives no callback; old index 2 and no new source reports
        // AdapterState.NONE.
        if (newIndex != prevIndex) {
            onIndexSelected(newIndex);
        }
    }

    public final void addObserver(IndexListener observer) {
        observers.add(observer);
    }

    public final void removeObserver(IndexListener observer) {
        observers.remove(observer);
    }
}
