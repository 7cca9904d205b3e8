/*
 * Keeps lifecycle items registered with a lifecycle hub and, for the default view type only, with
 * a layout callback registry; register and unregister update both together.
 */
package unnamed;

public final class ItemController {
    /**
     * Only stored and exposed here; the two-argument constructor leaves it null.
     */
    public final ContentLoaderBase helper;
    private final LayoutCallbackRegistry listener;
    final LifecycleHub hub;

    public ItemController(LifecycleHub lifecycleHub, LayoutCallbackRegistry bindListener) {
        this(lifecycleHub, bindListener, null);
    }

    public ItemController(LifecycleHub lifecycleHub, LayoutCallbackRegistry bindListener, ContentLoaderBase contentLoader) {
        this.hub = lifecycleHub;
        this.listener = bindListener;
        this.helper = contentLoader;
    }

    /**
     * The hub holds observers weakly, so a registered item gets onStart and onStop only while
     * something else still references it.
     */
    public final void register(LifecycleItem item) {
        this.hub.observers.add(item);
        LayoutCallbackRegistry callbacker = selectListener(item.getViewType());
        if (callbacker != null) {
            callbacker.register(item);
        }
    }

    public final void unregister(LifecycleItem item) {
        this.hub.observers.remove(item);
        LayoutCallbackRegistry callbacker = selectListener(item.getViewType());
        if (callbacker != null) {
            callbacker.unregister(item);
        }
    }

    private LayoutCallbackRegistry selectListener(int type) {
        // only the default item type has a layout callback registry
        if (type == ItemViewType.defaultType) {
            return this.listener;
        }
        return null;
    }
}
