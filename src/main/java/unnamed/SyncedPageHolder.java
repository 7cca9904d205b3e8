/*
 * Groups one pager page's container, its list view, the item it shows and the owning fragment, all
 * fixed at construction. release is an empty hook that PageAdapterImpl calls from destroyItem.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;

public abstract class SyncedPageHolder {

    protected final ViewGroup container;
    protected final AdapterView<ListAdapter> listView;
    protected final Object item;
    final SyncedPagerFragment owner;

    SyncedPageHolder(SyncedPagerFragment ownerFragment, ViewGroup viewGroup, AdapterView adapterView, Object obj) {
        owner = ownerFragment;
        container = viewGroup;
        listView = adapterView;
        item = obj;
    }

    public final Object getItem() {
        return item;
    }

    public final ViewGroup getContainer() {
        return container;
    }

    public final AdapterView<ListAdapter> getListView() {
        return listView;
    }

    public void release() {
    }
}
