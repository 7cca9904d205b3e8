/*
 * Reads the current adapter's secondary factory on every call, so the factory handed out stays
 * valid across adapter switches.
 */
package unnamed;

import android.view.ViewGroup;

final class SecondaryFactoryDelegate implements ViewTypeHolderFactory {
    final SwitchableAdapter owner;

    SecondaryFactoryDelegate(SwitchableAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final BaseItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return owner.current.getSecondaryFactory().onCreateViewHolder(parent, viewType);
    }
}
