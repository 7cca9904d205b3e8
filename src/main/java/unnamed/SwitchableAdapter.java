/*
 * Shows the items of whichever adapter its AdapterSource currently provides, and can switch to a
 * new one in place. Observers, factories and the data source it hands out stay the same across
 * switches: a forwarding observer, factory delegates and a lifecycle delegate all read the current
 * field. switchSource moves the forwarding observer and the lifecycle state over to the new
 * adapter. It then reports the difference as a changed head plus an inserted or removed tail.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

import java.util.ConcurrentModificationException;
import java.util.List;

public class SwitchableAdapter implements StartPageSource {
    private final AdapterHolder changeListeners = new AdapterHolder();
    /**
     * Observers of this adapter; SourceDataObserver and the posted runnables notify through it.
     */
    final AdapterObservers observers = new AdapterObservers();
    private final SourceDataObserver forwardingObserver =
            new SourceDataObserver(this);
    private final PrimaryFactoryDelegate primaryFactoryDelegate =
            new PrimaryFactoryDelegate(this);
    private final SecondaryFactoryDelegate secondaryFactoryDelegate =
            new SecondaryFactoryDelegate(this);
    private final ContentLoaderBase lifecycleDelegate =
            new SourceLifecycleDelegate(this);

    final AdapterSource source;

    /**
     * Set and cleared by SourceLifecycleDelegate on start and stop.
     */
    boolean started;
    StartPageSource current;
    /**
     * True while a notification runnable runs; runGuarded uses it to reject nested dispatch.
     */
    private boolean dispatching;

    /**
     * setOwner is called before getAdapter, so the source already knows its owner when it supplies
     * the first adapter.
     */
    public SwitchableAdapter(AdapterSource source) {
        this.source = source;
        this.source.setOwner(this);
        this.current = this.source.getAdapter();
        this.current.addObserver(forwardingObserver);
        this.changeListeners.setAdapter(this.current);
    }

    /**
     * Runs the notification synchronously and throws ConcurrentModificationException if called
     * again while one is still running.
     */
    private void runGuarded(Runnable runnable) {
        if (dispatching) {
            throw new ConcurrentModificationException();
        }
        dispatching = true;
        runnable.run();
        dispatching = false;
    }

    @Override
    public final ViewTypeHolderFactory getPrimaryFactory() {
        return primaryFactoryDelegate;
    }

    @Override
    public void attachRecyclerView(RecyclerView recyclerView) {
        current.attachRecyclerView(recyclerView);
    }

    @Override
    public final void addChangeListener(IndexListener listener) {
        changeListeners.addObserver(listener);
    }

    @Override
    public final void addObserver(RangeObserver observer) {
        observers.addObserver(observer);
    }

    @Override
    public final ViewTypeHolderFactory getSecondaryFactory() {
        return secondaryFactoryDelegate;
    }

    @Override
    public final void removeChangeListener(IndexListener listener) {
        changeListeners.removeObserver(listener);
    }

    @Override
    public final void removeObserver(RangeObserver observer) {
        observers.removeObserver(observer);
    }

    @Override
    public final int getCurrentIndex() {
        return current.getCurrentIndex();
    }

    @Override
    public final ContentLoaderBase getDataSource() {
        return lifecycleDelegate;
    }

    @Override
    public final int getSize() {
        return current.getSize();
    }

    @Override
    public final List<AdapterItem> getItemList() {
        return current.getItemList();
    }

    /**
     * The old adapter is detached from the forwarding observer, stopped if started, and destroyed
     * when source.hasChanged() is true. The new adapter from source.getAdapter() is started if
     * started and observed.
     */
    public final void switchSource() {
        // size of the old adapter
        int highestIndex = current.getSize();

        // stop observing the old adapter
        current.removeObserver(forwardingObserver);

        // stop the old data source, and destroy it if the source asks for that
        ContentLoaderBase lifecycle = current.getDataSource();
        if (lifecycle != null) {
            // Stopped only while started, matching the onStart that SourceLifecycleDelegate passed
            // on.
            if (started) lifecycle.onStop();
            if (source.hasChanged()) lifecycle.onDestroy();
        }

        // switch source
        current = source.getAdapter();

        // start the new data source if we are started
        lifecycle = current.getDataSource();
        // A new adapter taken while stopped is started later by SourceLifecycleDelegate.onStart.
        if (started && lifecycle != null) {
            lifecycle.onStart();
        }

        // track data changes internally
        current.addObserver(forwardingObserver);

        // number of positions present in both the old and the new adapter
        int boundingIndex = Math.min(current.getSize(), highestIndex);

        // notify data set changed in range [0, boundingIndex)
        if (boundingIndex != 0) {
            // The positions both adapters share are reported as changed. For example, an old size
            // of 8 and a new size of 5 give a changed range [0, 5) and then a removal of 3 items
            // from 5. Sizes 3 and 7 give a changed range [0, 3) and then an insertion of [3, 7).
            // An old size of 0 skips the change notice.
            runGuarded(new InsertHeadRunnable(this, boundingIndex));
        }

        // notify remainder of the data
        if (highestIndex < current.getSize()) {
            // The insertion starts at boundingIndex, which is the old size here.
            runGuarded(new InsertTailRunnable(this, boundingIndex));
        }
        // notify removal if there are items left
        else if (highestIndex > current.getSize()) {
            runGuarded(new RemoveTailRunnable(this, highestIndex));
        }

        // notify change listeners of the new adapter
        changeListeners.setAdapter(current);
    }
}
