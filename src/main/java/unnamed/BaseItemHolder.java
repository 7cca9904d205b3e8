/*
 * Base view holder that ties one adapter item to its view and tracks two flags: whether it is
 * attached to a recycler view and whether its lifecycle hub has started it. onAttach runs only
 * when both hold, and onDetach runs when either ends. The two flags also set a priority of -10
 * when idle, 0 when off screen and 10 when partly visible. While attached and active, a
 * LayoutChangeListener registers the holder with the item's RecyclerItemController, which keeps
 * visibility trackers current. bindItem sets up or swaps the bound item and registers the holder
 * with its ItemController.
 */
package unnamed;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BaseItemHolder extends RecyclerView.ViewHolder
        implements LifecycleItem, BindListener {

    /**
     * One instance shared by every holder, so each getVisiblePercent call overwrites it.
     */
    protected static final Rect scratchRect = new Rect();

    private AdapterItem item;
    protected ItemController binding;
    boolean recyclerAttached;
    boolean active;
    public RecyclerView recyclerView;
    protected final PriorityProvider priority = new PriorityProvider();

    private final LayoutChangeListener layoutListener = new LayoutChangeListener(this);

    public BaseItemHolder(View itemView) {
        super(itemView);
    }

    private void initialize(AdapterItem item, ItemController binding) {
        this.binding = binding;
        this.binding.register(this);

        this.item = item;
        bind(item);

        // Catches up with a hub that was already started before this binding.
        if (this.binding.hub.isStarted()) onStart();
    }

    private void updatePriority() {
        if (recyclerView == null || !active) {
            priority.priority = -10;
        } else if (item.events.getVisibilityPercent() > 0) {
            priority.priority = 10;
        } else {
            priority.priority = 0;
        }
    }

    @Override
    public void onStart() {
        if (!active) {
            active = true;
            if (recyclerAttached) {
                onAttach();
            }
            updatePriority();
        }
    }

    protected void onUnbind() {
    }

    @Override
    public final int getViewType() {
        return ItemViewType.defaultType;
    }

    public final void unbind() {
        // Read before binding is cleared, because the hub is reachable only through it; onStop
        // runs only if the hub had started the holder.
        boolean stop = binding.hub.isStarted();
        binding.unregister(this);
        binding = null;
        if (stop) onStop();
        onUnbind();
        item = null;
    }

    public final int getVisiblePercent() {
        if (!recyclerAttached || !active) return 0;
        // A running animation counts as fully visible.
        if (isAnimationRunning()) return 100;

        // Example: a 100x50 visible part of a 100x200 view gives 5000*100/20000 = 25.
        if (getVisibleRect(scratchRect)) {
            return scratchRect.height() * scratchRect.width() * 100
                    / (itemView.getHeight() * itemView.getWidth());
        }

        return 0;
    }

    public boolean isAnimationRunning() {
        return false;
    }

    @Override
    public void onStop() {
        if (active) {
            active = false;
            if (recyclerAttached) {
                updatePriority();
                if (recyclerView != null) layoutListener.detach();
                onDetach();
            }
        }
    }

    @Override
    public void layoutItem(int left, int top, int right, int bottom) {
        ViewUtils.setMargins(itemView, left, top, right, bottom);
    }

    public void attachRecyclerView(RecyclerView recyclerView) {
        RecyclerView old = this.recyclerView;
        this.recyclerView = recyclerView;
        // The first attach fires onAttach when already active; a later attach while active moves
        // the layout listener to the item's current controller.
        if (!recyclerAttached) {
            recyclerAttached = true;
            if (active) onAttach();
        } else if (active) {
            if (old != null) layoutListener.detach();
            if (this.recyclerView != null) {
                layoutListener.setController(item.binding);
            }
        }
        updatePriority();
        // Subscribes to the item's controller changes so that onItemBound can follow them.
        item.listeners.add(this);
    }

    @Override
    public final void onItemBound(RecyclerItemController controller) {
        // Always drops the old controller first; a new one is taken only while attached to a
        // recycler view.
        layoutListener.detach();
        if (recyclerAttached) {
            layoutListener.setController(controller);
        }
    }

    protected void bind(AdapterItem item) {
    }

    protected void rebind(AdapterItem item, ItemController binding) {
        unbind();
        initialize(item, binding);
    }

    protected final boolean getVisibleRect(Rect rect) {
        return itemView.getParent() != null && itemView.getGlobalVisibleRect(rect);
    }

    public void onAttach() {
        updatePriority();
        if (recyclerView != null) {
            layoutListener.setController(item.binding);
        }
    }

    public void detachRecyclerView(RecyclerView recyclerView) {
        // A recycler view other than the recorded one is ignored here, but the holder still
        // unsubscribes from the item and recomputes its priority.
        if (recyclerAttached && recyclerView == this.recyclerView) {
            recyclerAttached = false;
            if (active) {
                if (this.recyclerView != null) this.layoutListener.detach();
                this.recyclerView = null;
                onDetach();
            }
        }
        item.listeners.remove(this);
        refreshPriority();
    }

    public final void bindItem(AdapterItem item, ItemController binding) {
        // The first binding, or the first after unbind, only initializes; otherwise the old item
        // is unbound first.
        if (this.item == null || this.binding == null) {
            initialize(item, binding);
        } else {
            rebind(item, binding);
            this.item = item;
            this.binding = binding;
        }
    }

    public void onDetach() {
    }

    public AdapterItem getItem() {
        return item;
    }

    public void refreshPriority() {
        updatePriority();
    }
}
