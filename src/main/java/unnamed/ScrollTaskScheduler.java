/*
 * Keeps a set of ScheduledTasks, makes one of them current, and runs it on the UI thread once the
 * list is idle. addTask, removeTask, start, stop, the list becoming idle and network changes all
 * call reschedule. reschedule picks the best task, stops the old current task and starts the new
 * one, and posts a tick delayed by 100 ms. The tick runs the current task only if shouldRun still
 * holds. While the network is metered nothing runs. The network listener is added by the first
 * addTask and removed by unregister.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

import java.util.HashSet;
import java.util.Iterator;

public final class ScrollTaskScheduler extends BaseScrollListener {
    public RecyclerView recyclerView;
    public final HashSet<ScheduledTask> items = new HashSet<>();
    /**
     * Always 1 from the constructor, so tasks are ranked by getPriority, the RTL branch is never
     * taken, and recyclerView never gates reschedule.
     */
    private final int mode;
    ScheduledTask current;
    private boolean active;
    /**
     * Last state from onScrollStateChanged; shouldRun needs 0, which means idle.
     */
    private int scrollState = 0;
    /**
     * Copied from the network's isMetered; while true, shouldRun never returns true.
     */
    boolean preferLatest;
    /**
     * Keeps the network listener from being added or removed twice.
     */
    private boolean registered;
    private final NetworkListener listener = new NetworkListener() {
        public final void onNetworkChanged(NetworkState networkState) {
            ScrollTaskScheduler.this.preferLatest = networkState.isMetered();
            ScrollTaskScheduler.this.reschedule();
        }
    };
    /**
     * Checks shouldRun again when it fires, because scrolling, network state or the active flag
     * may have changed during the delay.
     */
    private final Runnable tick = new Runnable() {
        public final void run() {
            if (ScrollTaskScheduler.this.shouldRun()) {
                ScrollTaskScheduler.this.current.run();
            }
        }
    };

    public ScrollTaskScheduler() {
        this((byte) 0);
    }

    /**
     * The byte argument is ignored; mode is fixed at 1.
     */
    private ScrollTaskScheduler(byte b) {
        this.mode = 1;
    }

    public final void start() {
        this.active = true;
        reschedule();
    }

    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        this.scrollState = newState;
        // Scheduling is redone only when scrolling stops.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            reschedule();
        }
    }

    public final void addTask(ScheduledTask task) {
        // The first task registers the listener and reads the current metered state, so shouldRun
        // is correct before any change event arrives.
        if (!this.registered) {
            this.registered = true;
            this.preferLatest = AppContext.getNetworkMonitor().getCurrentState().isMetered();
            AppContext.getNetworkMonitor().addListener(this.listener);
        }
        this.items.add(task);
        reschedule();
    }

    public final void stop() {
        this.active = false;
        reschedule();
    }

    public final void removeTask(ScheduledTask task) {
        // Unregisters only when this call removed the last task; removing a task that is not in
        // the set leaves registration as it is.
        if (this.items.remove(task) && this.items.isEmpty()) {
            unregister();
        }
        reschedule();
    }

    public final void reschedule() {
        // When inactive the method returns at once: the current task is not stopped and a queued
        // tick stays queued, but shouldRun then refuses to run it.
        if (this.active && (this.mode != 0 || this.items.isEmpty() || this.recyclerView != null)) {
            // A task reporting isFinished() is taken at once; otherwise the smallest
            // key wins, or the largest one for an RTL list in mode 0.
            ScheduledTask best = null;
            // Example with mode 1: priorities 5, 2 and 9 make the task with 2 current. Ties go to
            // whichever task the HashSet iteration reaches first. The first finished task met ends
            // the scan and is chosen whatever its priority.
            long bestDeadline = Long.MAX_VALUE;
            Iterator<ScheduledTask> it = this.items.iterator();
            while (it.hasNext()) {
                ScheduledTask item = it.next();
                if (item.isFinished()) {
                    best = item;
                    break;
                }
                long deadline;
                if (this.mode == 1) {
                    deadline = item.getPriority();
                } else {
                    deadline = item.getDeadline();
                }
                if (this.mode != 0 || !ViewDirectionUtils.isRtlView(this.recyclerView)) {
                    if (best == null || deadline < bestDeadline) {
                        best = item;
                        bestDeadline = deadline;
                    }
                } else if (best == null || deadline > bestDeadline) {
                    best = item;
                    bestDeadline = deadline;
                }
            }
            // Tasks are swapped only when the choice changes, so repeated reschedules do not
            // restart the current task. An empty set stops the old task and leaves current null.
            if (this.current != best) {
                if (this.current != null) {
                    this.current.stop();
                }
                this.current = best;
                if (this.current != null) {
                    this.current.start();
                }
            }
            if (shouldRun()) {
                // Cancelling first keeps at most one tick queued, and each reschedule pushes the
                // run back another 100 ms.
                UiThreads.cancel(this.tick);
                UiThreads.postDelayed(this.tick, 100);
            }
            return;
        }
    }

    public final boolean contains(ScheduledTask task) {
        return this.items.contains(task);
    }

    final boolean shouldRun() {
        if (this.active) {
            if (this.preferLatest) {
                // Only clips that play by themselves would use the data.
                if (ReplayPlayerCache.isAutoPlay()
                        && AppContext.getNetworkMonitor().getCurrentState().isConnected()) {
                    // The warning is shown, but false is still returned, so no task runs while the
                    // network is metered.
                    ClipDataWarning.show();
                }
            } else if (this.current != null && this.scrollState == 0) {
                return true;
            }
        }
        return false;
    }

    public final void unregister() {
        if (this.registered) {
            // The queued tick is cancelled along with the listener; a later addTask registers
            // again.
            UiThreads.cancel(this.tick);
            AppContext.getNetworkMonitor().removeListener(this.listener);
            this.registered = false;
        }
    }
}
