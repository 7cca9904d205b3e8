/*
 * Registered on the SwitchableAdapter's current adapter, it passes every range event unchanged to
 * the owner's observers. No remapping is needed because the owner shows the current adapter's
 * items position for position. switchSource moves it to each new adapter.
 */
package unnamed;

import java.util.List;

final class SourceDataObserver implements RangeObserver {
    final SwitchableAdapter owner;

    SourceDataObserver(SwitchableAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemRangeRemoved(int positionStart, int itemCount) {
        // forward to observer
        owner.observers.notifyRemoved(positionStart, itemCount);
    }

    @Override
    public final void onItemRangeInserted(int positionStart, List<AdapterItem> list) {
        owner.observers.notifyInserted(positionStart, list);
    }

    @Override
    public final void onItemRangeChanged(int positionStart, List<AdapterItem> range) {
        owner.observers.notifyChanged(positionStart, range);
    }
}
