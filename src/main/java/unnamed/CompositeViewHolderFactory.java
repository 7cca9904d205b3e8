package unnamed;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks each factory in order and returns the first non-null holder, so a factory added earlier
 * wins a shared view type.
 */
public final class CompositeViewHolderFactory implements ViewHolderFactory3 {
    private final List<ViewHolderFactory3> factories = new ArrayList<>();

    @Override
    public final BaseItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseItemHolder holder;
        for (ViewHolderFactory3 factory : factories) {
            holder = factory.onCreateViewHolder(parent, viewType);
            if (holder != null) {
                return holder;
            }
        }
        // Null means no factory handles this view type.
        return null;
    }

    public final void addFactory(ViewHolderFactory3 factory) {
        factories.add(factory);
    }

    public final void removeFactory(ViewHolderFactory3 factory) {
        // Removes only the first equal entry, so a factory added twice needs two removals.
        factories.remove(factory);
    }
}
