/*
 * ItemLoadListener wrapper that forwards each callback to its delegate and then removes its item
 * from the shared list. The item field is assigned after construction. Because the delegate runs
 * first, it still finds the item in the list.
 */
package unnamed;

import java.util.List;

final class SelfRemovingListener implements ItemLoadListener {
    private final ItemLoadListener delegate;
    private final List<LoadItem> items;
    LoadItem item;

    private SelfRemovingListener(ItemLoadListener loadHandler, List<LoadItem> list) {
        delegate = loadHandler;
        items = list;
    }

    SelfRemovingListener(ItemLoadListener loadHandler, List<LoadItem> list, byte unused) {
        this(loadHandler, list);
    }

    private void removeItem() {
        items.remove(this.item);
    }

    @Override
    public final void onSuccess() {
        delegate.onSuccess();
        removeItem();
    }

    @Override
    public final void onError() {
        delegate.onError();
        removeItem();
    }

    @Override
    public final void onComplete() {
        delegate.onComplete();
        removeItem();
    }
}
