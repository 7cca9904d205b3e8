/*
 * Runs downloads under a concurrency limit. activeTasks holds running tasks and pendingTasks holds
 * waiting ones in the order they will be tried. startTask either runs a task or parks it as
 * pending. startNextPending and the delayed QueueRunner fill free slots, and onTaskFinished,
 * registered on EventBus, frees slots as tasks end. saveQueue mirrors every change into QueueStore
 * so that restoreQueue can rebuild the order. The started flag gates event handling and saving:
 * restoreQueue and setEnabled(true) set it, and reset clears it.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.SparseIntArray;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.concurrent.TimeUnit;

public final class DownloadQueue {
    final List<Download> activeTasks = new ArrayList<>();
    /**
     * Read from settings at construction and again in onConcurrencyChanged. With a value of zero,
     * isFull is always true.
     */
    int maxConcurrent;
    final List<Download> pendingTasks = new ArrayList<>();

    /**
     * A single runnable instance, so that scheduleSave and reset can cancel its earlier post.
     */
    private final QueueRunner saveRunner = new QueueRunner(this, (byte) 0);
    boolean started;
    private final QueueStore store;

    public DownloadQueue(Context context) {
        this.store = new QueueStore(this, context);
        EventBus.register(this);
        this.maxConcurrent = AppInitializer.getSettingsManager().getDownloadsConcurrentCount();
    }

    /**
     * The flag is true when a task starts or is parked as pending, and false when it leaves the
     * queue.
     */
    static void postStatusChange(Download task, boolean started) {
        EventBus.post(new TaskStartedEvent(task, started));
    }

    /**
     * wasFull must be taken before the lists change; QueueUpdateEvent is posted only when fullness
     * flipped.
     */
    private void onFullChanged(boolean wasFull) {
        if (wasFull != isFull()) {
            postQueueUpdate();
        }
    }

    /**
     * Cancelling before reposting collapses several calls made within five seconds into one
     * QueueRunner run, five seconds after the last call.
     */
    private void scheduleSave() {
        UiThreads.cancel(this.saveRunner);
        UiThreads.postDelayed(this.saveRunner, TimeUnit.SECONDS.toMillis(5));
    }

    private static void postQueueUpdate() {
        EventBus.post(new QueueUpdateEvent());
    }

    private boolean isFull() {
        return this.activeTasks.size() >= this.maxConcurrent;
    }

    /**
     * Each task is removed before it is paused or stopped, so both lists end up empty. Pending
     * tasks get pause(true) and active ones get stop(true).
     */
    public final void stopAll() {
        ListIterator<Download> pendingIter = this.pendingTasks.listIterator();
        while (pendingIter.hasNext()) {
            Download task = pendingIter.next();
            pendingIter.remove();
            task.pause(true);
        }
        ListIterator<Download> activeIter = this.activeTasks.listIterator();
        while (activeIter.hasNext()) {
            Download task2 = activeIter.next();
            activeIter.remove();
            task2.stop(true);
        }
    }

    @Subscribe
    public final void onTaskFinished(DownloadFinishedEvent event) {
        Download task = event.download;
        // Ignored before the queue has started and for removed tasks.
        if (this.started && !task.isRemoved()) {
            boolean wasFull = isFull();
            boolean queueChanged = false;
            // User-paused and failed tasks lose their pending place; other finished tasks keep it.
            if (task.isPausedByUser()) {
                queueChanged = this.pendingTasks.remove(task);
            } else if (task.getState() == TaskState.FAILED) {
                queueChanged = this.pendingTasks.remove(task);
            }
            boolean needsNetworkCheck = task.needsNetworkCheck();
            if (this.activeTasks.remove(task)) {
                queueChanged = true;
                // Without a network check the freed slot is refilled at once. Otherwise the save
                // and the refill are left to QueueRunner five seconds later.
                if (!needsNetworkCheck) {
                    saveQueue();
                    startNextPending();
                } else {
                    scheduleSave();
                }
            } else if (queueChanged) {
                if (!needsNetworkCheck) {
                    saveQueue();
                } else {
                    scheduleSave();
                }
            }
            if (queueChanged) {
                postStatusChange(task, false);
            }
            onFullChanged(wasFull);
        }
    }

    final void restoreQueue(List<Download> tasks) {
        this.started = true;
        QueueStore queueStore = this.store;
        final SparseIntArray order = new SparseIntArray(tasks.size());
        for (int i = 0; i < tasks.size(); i++) {
            Download task = tasks.get(i);
            // Uses the position stored by saveQueue; a task without one gets size + i, which
            // places it after every saved task in its given order. For example, three tasks with
            // saved 1, none and 0 get positions 1, 4 and 0, and sort as the third, first, second.
            int position = queueStore.prefs.getInt(DownloadHistory.keyFor(task), tasks.size() + i);
            // Keyed by hashCode, so two tasks with equal hash codes share one entry.
            order.append(task.hashCode(), position);
        }
        // Sorts the caller's list in place.
        Collections.sort(tasks, new Comparator<Download>() {
            @Override
            public int compare(Download lhs, Download rhs) {
                int lhsVal = order.get(lhs.hashCode());
                int rhsVal = order.get(rhs.hashCode());
                if (lhsVal < rhsVal) {
                    return -1;
                }
                return lhsVal == rhsVal ? 0 : 1;
            }
        });
        NetworkState state = AppContext.getDeviceInfo().getNetworkState();
        for (Download task : tasks) {
            // Each task goes through the network rule; startTask then runs tasks while slots are
            // free and parks the rest as pending.
            startIfAllowed(task, state, true);
        }
        postQueueUpdate();
    }

    @Subscribe
    public final void onConcurrencyChanged(StringPair event) {
        if (TextUtils.equals(event.key, "downloads_concurrent_count")) {
            int maxvalue = AppInitializer.getSettingsManager().getDownloadsConcurrentCount();
            if (this.maxConcurrent != maxvalue) {
                this.maxConcurrent = maxvalue;
                // For example, raising the limit from 2 to 4 with 2 active starts up to two
                // pending tasks. Lowering it from 3 to 1 with 3 active requeues up to two tasks
                // that don't keep running.
                int diff = this.maxConcurrent - this.activeTasks.size();
                if (diff > 0) {
                    for (int i = 0; i < diff && startNextPending(); i++) {
                    }
                } else if (diff < 0) {
                    int stopped = 0;
                    while (stopped < (-diff) && requeueOne()) {
                        stopped++;
                    }
                }
            }
        }
    }

    // Moves the first active task that may be requeued back to the pending list.
    private boolean requeueOne() {
        if (this.activeTasks.size() != 0) {
            for (Download task : activeTasks) {
                if (!task.keepsRunning()) {
                    // Returning right after the remove ends the for-each loop, which would
                    // otherwise throw on the changed list.
                    this.activeTasks.remove(task);
                    this.pendingTasks.add(task);
                    task.requeue();
                    return true;
                }
            }
        }
        return false;
    }

    /** Turning the queue off forgets its lists (the tasks keep running); on, it takes tasks again. */
    public final void setEnabled(boolean enabled) {
        if (enabled) {
            this.started = true;
        } else {
            reset(false);
        }
    }

    /**
     * Does nothing unless the queue has started. It also cancels a queued QueueRunner run, so no
     * later save or refill follows the reset.
     */
    public final void reset(boolean stopTasks) {
        if (this.started) {
            this.started = false;
            UiThreads.cancel(this.saveRunner);
            if (stopTasks) {
                stopAll();
            } else {
                this.activeTasks.clear();
                this.pendingTasks.clear();
            }
        }
    }

    /**
     * On Wi-Fi any task may start. On another connection only tasks not limited to Wi-Fi may
     * start, and offline none may. A blocked task leaves the pending list only when isFromPending
     * is set.
     */
    final boolean startIfAllowed(Download task, NetworkState networkState, boolean isFromPending) {
        if (networkState.isWifi()) {
            return startTask(task, false);
        }
        if (task.wifiOnly || !networkState.isConnected()) {
            if (isFromPending && this.pendingTasks.remove(task)) {
                postStatusChange(task, false);
            }
            return false;
        }
        return startTask(task, false);
    }

    final boolean startNextPending() {
        // Tries pending tasks in list order and returns at the first one that starts, so each call
        // starts at most one task.
        if (this.activeTasks.size() >= this.maxConcurrent) {
            return false;
        }
        if (!this.pendingTasks.isEmpty()) {
            Iterator<Download> iterator = this.pendingTasks.iterator();
            while (iterator.hasNext()) {
                Download task = iterator.next();
                // Only tasks that need a network check go through the network rule, using the
                // current network state.
                if (!task.needsNetworkCheck()) {
                    if (startTask(task, false)) {
                        return true;
                    }
                } else if (startIfAllowed(task, AppContext.getDeviceInfo().getNetworkState(), false)) {
                    return true;
                }
            }
        }
        return false;
    }

    final boolean startTask(Download task, boolean isFromPending) {
        // If bytes were received but the file is gone, the task fails instead of starting.
        if (task.hasFile() && task.getReceivedBytes() > 0 && !task.file.exists()) {
            task.setState(TaskState.FAILED, (DownloadFailure) null, (DownloadThread) null);
            return false;
        }
        // If nothing was received yet and the parent folder is missing or not writable, the task
        // gets a new file made from its file name.
        if (task.hasFile() && task.getReceivedBytes() == 0 && !isReadyToUse(task.file.getParentFile())) {
            task.setFile(DownloadFileUtils.createDownloadFile(task.fileName));
        }
        boolean isPending = isFromPending && this.pendingTasks.contains(task);
        boolean wasFull = isFull();
        // A task that is already pending starts even at the limit when isFromPending is set. The
        // active count can then exceed maxConcurrent: 2 active with a limit of 2 become 3.
        if (!wasFull || isPending) {
            boolean wasPending = this.pendingTasks.remove(task);
            this.activeTasks.add(task);
            saveQueue();
            task.start(isFromPending && !wasPending);
            // A task taken from pending already posted its event when it was parked, so only a
            // newly added one posts.
            if (!wasPending) {
                postStatusChange(task, true);
            }
            onFullChanged(wasFull);
            return true;
        }
        // When the queue is full, a task that is not yet pending is appended to the pending list,
        // saved and paused. A task already pending is left as it is.
        if (!this.pendingTasks.contains(task)) {
            this.pendingTasks.add(task);
            saveQueue();
            task.pause(false);
            if (isFromPending && task.wifiOnly) {
                task.setWifiOnly(false);
            }
            postStatusChange(task, true);
        }
        return false;
    }

    /** A folder that exists and can be written. */
    private static boolean isReadyToUse(ResourceUri folder) {
        return folder != null && folder.isAccessible();
    }

    /**
     * Rewrites the store from scratch, giving active tasks positions 0 upward and continuing with
     * pending tasks. For example, two active tasks and one pending task store 0, 1 and 2.
     */
    final void saveQueue() {
        QueueStore queueStore = this.store;
        if (queueStore.queue.started) {
            SharedPreferences.Editor editor = queueStore.prefs.edit();
            editor.clear();
            int i = 0;
            for (Download task : queueStore.queue.activeTasks) {
                QueueStore.putOrder(editor, task, i);
                i++;
            }
            for (Download task : queueStore.queue.pendingTasks) {
                QueueStore.putOrder(editor, task, i);
                i++;
            }
            editor.apply();
        }
    }
}
