/*
 * Base for list items: each item reports a view type, and attach and detach are forwarded to the
 * owner set through setOwner, with nothing happening until an owner is set.
 */
package unnamed;

public abstract class AdapterItem {
    public final VisibilityTracker events = new VisibilityTracker(this);
    RecyclerItemController binding;
    protected ItemOwner owner;
    ListenerSet<BindListener> listeners = new ListenerSet();

    public abstract int computeViewType();

    public void detach() {
        if (this.owner != null) {
            this.owner.onItemDetached(this);
        }
    }

    public int getItemViewType() {
        return computeViewType();
    }

    public final void attach() {
        if (this.owner != null) {
            this.owner.onItemAttached(this);
        }
    }

    public final void setOwner(ItemOwner owner) {
        this.owner = owner;
    }
}
