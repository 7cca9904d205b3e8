/*
 * Keeps at most one in-flight loader per load kind, plus the callbacks waiting on each. A repeated
 * request while a load runs only adds its callback instead of starting another load. Each loader
 * clears its own slot when it finishes, and the owner's result delivery empties the matching
 * callback list.
 */
package unnamed;

import java.util.ArrayList;

final class LoadQueue {

    final RefreshController owner;
    ItemsConsumer newerCall;
    ItemsConsumer olderCall;
    ItemsConsumer refreshCall;

    final ArrayList<ValueConsumer<Boolean>> newerCallbacks;
    final ArrayList<ValueConsumer<Boolean>> olderCallbacks;
    final ArrayList<ValueConsumer<Boolean>> refreshCallbacks;

    LoadQueue(RefreshController controller) {
        this.owner = controller;
        newerCallbacks = new ArrayList<>();
        olderCallbacks = new ArrayList<>();
        refreshCallbacks = new ArrayList<>();
    }

    final void loadNewer(ValueConsumer<Boolean> callback) {
        // The slot is filled before loading starts, so a completion that arrives synchronously and
        // clears it is not overwritten afterwards.
        if(this.newerCall == null) {
            this.newerCall = createNewerLoader();

            if(callback != null) {
                this.newerCallbacks.add(callback);
            }
            this.owner.newerList.loadSecondary(newerCall);
        } else if(callback != null) {
            newerCallbacks.add(callback);
        }
    }

    final ItemsConsumer createNewerLoader() {
        return new NewerLoader(this);
    }

    /**
     * Starts a RefreshLoader on the tertiary source and queues the callback on the refresh list;
     * while one is running, later callbacks just join that list.
     */
    final void loadOlder(ValueConsumer<Boolean> callback) {
        if(refreshCall == null) {
            this.refreshCall = createRefreshLoader();

            if(callback != null) {
                this.refreshCallbacks.add(callback);
            }

            this.owner.newerList.loadTertiary(this.refreshCall);
        } else if(callback != null) {
            refreshCallbacks.add(callback);
        }
    }

    final ItemsConsumer createRefreshLoader() {
        return new RefreshLoader(this);
    }

    final ItemsConsumer createOlderLoader() {
        return new OlderLoader(this);
    }

}
