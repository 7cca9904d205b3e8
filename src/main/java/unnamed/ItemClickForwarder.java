/*
 * Forwards item-bound events to the owning component's presenterRef. The field is read on each
 * call and skipped while null, so it may be set after construction.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

final class ItemClickForwarder implements ItemBindCallback {
    private final FeedComponent owner;

    ItemClickForwarder(FeedComponent owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemBound(RecyclerView view, AdapterItem item) {
        FeedComponent component = owner;
        if (component.presenterRef != null) {
            component.presenterRef.onItemBound(view, item);
        }
    }
}
