/*
 * Registers a holder in its controller's animatingHolders map once the holder's view has been laid
 * out or is animating, and removes it on detach. The first entry in the map installs the
 * controller's scroll listener and adapter observer, and removing the last entry takes them off
 * again. Each register or remove refreshes the holder's priority and notifies the item's
 * observers.
 */
package unnamed;

import android.view.View;

final class LayoutChangeListener implements View.OnLayoutChangeListener {
    private final BaseItemHolder holder;
    private RecyclerItemController controller;
    LayoutChangeListener(BaseItemHolder holder) {
        this.holder = holder;
    }

    /**
     * Set while the holder sits in the map, so a second attach does not register it again.
     */
    private boolean listening;

    void detach() {
        if (controller != null) {
            holder.itemView.removeOnLayoutChangeListener(this);
            if (controller.animatingHolders.containsValue(holder)) {
                AdapterItem item = holder.getItem();
                controller.animatingHolders.remove(item);
                if (controller.animatingHolders.isEmpty()) {
                    controller.recyclerView.removeOnScrollListener(controller.scrollListener);
                    controller.recyclerView.getAdapter().unregisterAdapterDataObserver(controller.dataObserver);
                }
                RecyclerItemController.endAnimation(item, holder);
            }
            listening = false;
            controller = null;
        }
    }

    private void attach(boolean animating) {
        if (controller != null) {
            // A view that is not yet laid out waits for its next layout change, which then calls
            // back with true.
            if (!holder.isAnimationRunning() && !animating) {
                holder.itemView.addOnLayoutChangeListener(this);
            } else if (!listening) {
                listening = true;
                if (controller.animatingHolders.isEmpty()) {
                    controller.recyclerView.addOnScrollListener(controller.scrollListener);
                    controller.recyclerView.getAdapter().registerAdapterDataObserver(controller.dataObserver);
                }
                controller.animatingHolders.put(holder.getItem(), holder);
                RecyclerItemController.endAnimation(holder.getItem(), holder);
            }
        }
    }

    void setController(RecyclerItemController controller) {
        if (this.controller != controller) {
            if (this.controller != null) detach();
            this.controller = controller;
            attach(ViewUtils4.isLaidOut(holder.itemView));
        }
    }

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom, int o,
                                     int ol, int or, int ob)
    {
        // One-shot: the listener is removed before attaching so that later layouts do not repeat
        // the registration.
        holder.itemView.removeOnLayoutChangeListener(this);
        attach(true);
    }
}
