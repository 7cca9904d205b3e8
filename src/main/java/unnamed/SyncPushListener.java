/*
 * Receiver that SyncPushManager gives tasks through post and then sends clears or pending items.
 */
package unnamed;

import java.util.List;

interface SyncPushListener {
    void post(Runnable runnable);

    void onClear();

    void onPending(List<String> pending);
}
