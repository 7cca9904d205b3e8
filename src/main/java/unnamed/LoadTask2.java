/*
 * Bridges a feed completion to a caller's waiter: it clears the controller's busy flags, runs the
 * subclass's load step on success, and reports a result count.
 */
package unnamed;

import java.util.List;

abstract class LoadTask2 implements LoadWaiter {
    final LoadController owner;
    protected List<Match> results;
    private final LoadWaiter callback;

    LoadTask2(LoadController controller, LoadWaiter callback) {
        this.owner = controller;
        this.callback = callback;
    }

    private void notifyCallback(int param) {
        if (callback != null) {
            callback.onResolved(param);
        }
    }

    public abstract void load();

    @Override
    public final void onResolved(int param) {
        LoadController task = this.owner;
        this.owner.pending = false;
        task.loading = false;
        // A non-negative status runs load and reports the size of results, but a load that leaves
        // results null reports nothing. A negative status reports -1 without loading.
        if (param >= 0) {
            load();
            if (results != null) {
                param = results.size();
                notifyCallback(param);
            }
        } else {
            notifyCallback(-1);
        }
    }
}
