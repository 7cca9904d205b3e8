/*
 * Stores each StatusPair it receives as the manager's last status and passes it to every state
 * listener, but only while synced news is active.
 */
package unnamed;

import java.util.ArrayList;

final class ConfigCallbackAdapter implements ConfigCallback {
    final CommentManager manager;

    ConfigCallbackAdapter(CommentManager commentManager) {
        this.manager = commentManager;
    }

    @Override
    public final void onConfig(StatusPair statusPair) {
        if (FeedUtils.isSyncNewsActive()) {
            this.manager.lastStatus = statusPair;
            // Iterates over a copy, so listeners added or removed during dispatch don't disturb
            // the loop.
            for (StateListener listener : new ArrayList<>(this.manager.stateListeners)) {
                listener.dispatchState(statusPair);
            }
        }
    }
}
