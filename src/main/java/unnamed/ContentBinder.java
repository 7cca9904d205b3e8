package unnamed;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The ad slot in the list under an article: a start page source of at most one item, the ad that
 * its selector gives. The ad is asked for when the article gets the focus, shown while the slot is
 * enabled, replaced by a fresh one when its view has left the list and it may be replaced, and
 * dropped by clearSelection (the ad is closed then).
 */
public final class ContentBinder implements StartPageSource, ContentLoaderBase {
    private final SourceFactory factory;
    private final AdapterObservers observers = new AdapterObservers();
    private final List<AdapterItem> items = new ArrayList<AdapterItem>(1);
    private ItemSelector selector;
    private boolean loading;
    private boolean attached;
    private boolean resumed;
    /** The ad taken for the slot, or null. */
    public AdAdapterItem source;
    /** Whether the ad is shown in the list. */
    public boolean enabled;

    public ContentBinder(SourceFactory factory) {
        this.factory = factory;
    }

    /** Takes ads from the given selector from now on; the ad of the one before is closed. */
    public void setSource(ItemSelector selector) {
        clearSelection();
        this.selector = selector;
        this.loading = false;
    }

    /** Whether an ad (not a placeholder) was taken for the slot. */
    public boolean hasSelectedAd() {
        return source instanceof LoadedAdItem;
    }

    /**
     * The article got the focus: asks the selector for an ad when the slot has none and none is
     * being asked for. The callback, if any, hears whether the slot has an ad.
     */
    public void onFocusChanged(final ValueConsumer<Boolean> callback) {
        if (source != null || selector == null || loading) {
            if (callback != null) {
                callback.accept(source != null);
            }
            return;
        }
        loading = true;
        final ItemSelector requested = selector;
        requested.applyFilter(new ItemPredicate() {
            @Override
            public boolean accept(LoadedAdItem ad) {
                boolean current = requested == selector;
                if (current) {
                    loading = false;
                }
                // An ad that comes for a selector replaced meanwhile, or when the slot has one,
                // is refused, so the selector keeps it for another slot.
                boolean taken = ad != null && current && source == null;
                if (taken) {
                    source = ad;
                    if (enabled) {
                        show();
                    }
                }
                if (callback != null) {
                    callback.accept(taken);
                }
                return taken;
            }
        });
    }

    public void enable() {
        enabled = true;
        show();
    }

    public void disable() {
        enabled = false;
        hide();
    }

    /** Takes the ad out of the list and closes it. */
    public void clearSelection() {
        AdAdapterItem old = source;
        hide();
        source = null;
        if (old != null) {
            old.destroy();
        }
    }

    /**
     * The ad's view left the list: an ad that may be replaced by now (shown long enough, or
     * expired) gives way to a fresh one, if the selector has one that may replace it. It is
     * swapped in place, so the list shows the new ad where the old one was.
     */
    void onAdViewGone(final AdAdapterItem item) {
        if (item != source || selector == null || loading || !item.canBeReplaced()) {
            return;
        }
        loading = true;
        final ItemSelector requested = selector;
        requested.applyFilter(new ItemPredicate() {
            @Override
            public boolean accept(LoadedAdItem ad) {
                boolean current = requested == selector;
                if (current) {
                    loading = false;
                }
                boolean taken = ad != null && current && source == item && requested.canReplace(item, ad);
                if (taken) {
                    boolean shown = !items.isEmpty();
                    hide();
                    source = ad;
                    item.destroy();
                    if (shown) {
                        show();
                    }
                }
                return taken;
            }
        });
    }

    private void show() {
        if (source == null || !items.isEmpty()) {
            return;
        }
        AdAdapterItem item = source;
        items.add(item);
        observers.notifyInserted(0, Collections.<AdapterItem>singletonList(item));
        if (attached) {
            item.notifyAttached();
        }
        if (resumed) {
            item.notifyResumed();
        }
    }

    private void hide() {
        if (items.isEmpty()) {
            return;
        }
        AdAdapterItem item = (AdAdapterItem) items.remove(0);
        observers.notifyRemoved(0, 1);
        if (resumed) {
            item.notifyPaused();
        }
        if (attached) {
            item.notifyDetached();
        }
    }

    private AdAdapterItem shown() {
        return items.isEmpty() ? null : (AdAdapterItem) items.get(0);
    }

    @Override
    public ViewTypeHolderFactory getPrimaryFactory() {
        return factory;
    }

    @Override
    public ViewTypeHolderFactory getSecondaryFactory() {
        return null;
    }

    @Override
    public void attachRecyclerView(RecyclerView recyclerView) {
    }

    /** The slot has no selected index, so no listener is ever told of a change. */
    @Override
    public void addChangeListener(IndexListener listener) {
    }

    @Override
    public void removeChangeListener(IndexListener listener) {
    }

    @Override
    public int getCurrentIndex() {
        return AdapterState.NORMAL;
    }

    @Override
    public ContentLoaderBase getDataSource() {
        return this;
    }

    @Override
    public List<AdapterItem> getItemList() {
        return Collections.unmodifiableList(items);
    }

    @Override
    public int getSize() {
        return items.size();
    }

    @Override
    public void addObserver(RangeObserver observer) {
        observers.addObserver(observer);
    }

    @Override
    public void removeObserver(RangeObserver observer) {
        observers.removeObserver(observer);
    }

    @Override
    public void onAttach() {
        attached = true;
        AdAdapterItem item = shown();
        if (item != null) {
            item.notifyAttached();
        }
    }

    @Override
    public void onDetach() {
        attached = false;
        AdAdapterItem item = shown();
        if (item != null) {
            item.notifyDetached();
        }
    }

    @Override
    public void onResume() {
        resumed = true;
        AdAdapterItem item = shown();
        if (item != null) {
            item.notifyResumed();
        }
    }

    @Override
    public void onPause() {
        resumed = false;
        AdAdapterItem item = shown();
        if (item != null) {
            item.notifyPaused();
        }
    }

    @Override
    public void onDestroy() {
        clearSelection();
        selector = null;
    }
}
