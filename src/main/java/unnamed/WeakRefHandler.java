/*
 * A Handler that keeps only a weak reference to its RemovalUndoController, so queued messages do
 * not keep the controller alive. Any message calls hideMessage if the controller still exists.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

final class WeakRefHandler extends Handler {
    private final WeakReference<RemovalUndoController> owner;

    public WeakRefHandler(RemovalUndoController owner) {
        this.owner = new WeakReference(owner);
    }

    public final void handleMessage(Message msg) {
        RemovalUndoController controller = this.owner.get();
        if (controller != null) {
            controller.hideMessage();
        }
    }
}
