/*
 * Deferred task that sets the owner's saved layer type back on the view, reading the value when it
 * runs.
 */
package unnamed;

import android.view.View;

final class LayerTypeResetRunnable implements Runnable {
    private final LayerTypeListener owner;
    private final View view;

    LayerTypeResetRunnable(LayerTypeListener owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public final void run() {
        this.view.setLayerType(this.owner.savedLayerType, null);
    }
}
