/*
 * Reads the current adapter's primary factory on every call, so the factory SwitchableAdapter
 * hands out keeps working after switchSource replaces the adapter.
 */
package unnamed;

import android.view.ViewGroup;

final class PrimaryFactoryDelegate implements ViewTypeHolderFactory {
    final SwitchableAdapter owner;

    PrimaryFactoryDelegate(SwitchableAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final BaseItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return owner.current.getPrimaryFactory().onCreateViewHolder(parent, viewType);
    }
}
