/*
 * Base view holder that keeps one MediaEventHandler registered on EventBus while it is bound: bind
 * registers it once, and onUnbind unregisters and drops it. Subclasses implement bind(Object),
 * which the handler calls on a trash-can action.
 */
package unnamed;

import android.view.View;

abstract class PagerViewHolderBase extends BaseItemHolder {
    protected final DragDropLayout presenter;
    protected final ListenerRegistry tracker;

    private MediaEventHandler listener;

    PagerViewHolderBase(View v, DragDropLayout p, ListenerRegistry t) {
        super(v);
        presenter = p;
        tracker = t;
    }

    static void updatePriority() {
        // Called by the handler on every NewPageEvent.
        HistorySearchFragment.showHistoryFragment();
    }

    protected abstract void bind(Object item);

    @Override
    protected void onUnbind() {
        super.onUnbind();

        if (listener != null) {
            EventBus.unregister(listener);
            listener = null;
        }
    }

    @Override
    protected void bind(AdapterItem item) {
        super.bind(item);

        // The null check keeps a rebind from registering a second handler.
        if (listener == null) {
            listener = new MediaEventHandler(this, (byte) 0);
            EventBus.register(listener);
        }
    }
}
