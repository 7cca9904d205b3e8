/*
 * Watches the adapter for data-set changes and, unless the owning RemovalUndoController made them
 * itself, drops the undo state, either at once or through a handler message.
 */
package unnamed;

import android.database.DataSetObserver;

final class AdapterChangeObserver2 extends DataSetObserver {
    final RemovalUndoController owner;

    AdapterChangeObserver2(RemovalUndoController owner) {
        super();
        this.owner = owner;
    }

    public final void onChanged() {
        super.onChanged();

        if (!this.owner.notifying) {
            if (this.owner.autoNotify) {
                // Sending message 0 only when none is queued folds a burst of changes into one
                // hide.
                if (!this.owner.handler.hasMessages(0)) {
                    this.owner.handler.sendEmptyMessage(0);
                }
            } else {
                this.owner.hideMessage();
            }
        }
    }
}
