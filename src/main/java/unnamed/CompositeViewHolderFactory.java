/*
 * Combines several view holder factories into one that tries each of them in the order they were
 * added.
 */
package unnamed;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public final class CompositeViewHolderFactory implements ViewTypeHolderFactory {
    private final List<ViewTypeHolderFactory> factories = new ArrayList<>();

    @Override
    public final BaseItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseItemHolder holder;
        // The first factory that returns a non-null holder wins; if none of them does, null is
        // returned, so factories should return null for view types they do not handle.
        for (ViewTypeHolderFactory factory : factories) {
            holder = factory.onCreateViewHolder(parent, viewType);
            if (holder != null) {
                return holder;
            }
        }
        return null;
    }

    public final void addFactory(ViewTypeHolderFactory factory) {
        factories.add(factory);
    }

    /**
     * Removes only the first matching entry if the same factory was added twice.
     */
    public final void removeFactory(ViewTypeHolderFactory factory) {
        factories.remove(factory);
    }
}
