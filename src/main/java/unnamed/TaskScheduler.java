package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Orders the work of the app's start: each stage of the start, once reached, sets a bit (for
 * example 1: the native helper library is loaded, 8: data migration is done, 32768: the favorites
 * are loaded), and a task posted with a mask runs on the main thread as soon as every bit of the
 * mask is set. Bits are only ever set, never cleared, during a process.
 *
 * The callers name the same operations in several ways: recordPhase, signal, markStage,
 * markReady, trigger, schedule(int), reserve, setFlags and traceEvent set bits; isAvailable,
 * isReady, isTaskDone, isEnabled, isPhaseRecorded, isFlagSet and isFlagEnabled test them; execute,
 * post, postPhase, postTask, addTask, runWhenReady, runWhenAvailable and schedule(Runnable, int)
 * post a task.
 */
public class TaskScheduler {
    private static int state;
    private static final List<PendingTask> pending = new ArrayList<>();
    private static Handler handler;

    private static final class PendingTask {
        final Runnable task;
        final int mask;
        final long delayMillis;

        PendingTask(Runnable task, int mask, long delayMillis) {
            this.task = task;
            this.mask = mask;
            this.delayMillis = delayMillis;
        }
    }

    protected TaskScheduler() {
    }

    private static synchronized Handler handler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    /** Sets the bits and starts the tasks that were waiting only for them. */
    public static void recordPhase(int bits) {
        List<PendingTask> ready = new ArrayList<>();
        synchronized (TaskScheduler.class) {
            if ((state | bits) == state) {
                return;
            }
            state |= bits;
            for (Iterator<PendingTask> it = pending.iterator(); it.hasNext(); ) {
                PendingTask p = it.next();
                if ((state & p.mask) == p.mask) {
                    it.remove();
                    ready.add(p);
                }
            }
        }
        for (PendingTask p : ready) {
            start(p);
        }
    }

    private static void start(PendingTask p) {
        if (p.delayMillis > 0) {
            handler().postDelayed(p.task, p.delayMillis);
        } else {
            handler().post(p.task);
        }
    }

    /** Whether every bit of the mask is set. */
    public static synchronized boolean isAvailable(int mask) {
        return (state & mask) == mask;
    }

    /**
     * Runs the task on the main thread, after the delay, once every bit of the mask is set (at once
     * if they are).
     */
    public static void postDelayed(Runnable task, int mask, long delayMillis) {
        PendingTask p = new PendingTask(task, mask, delayMillis);
        synchronized (TaskScheduler.class) {
            if ((state & mask) != mask) {
                pending.add(p);
                return;
            }
        }
        start(p);
    }

    /** Runs the task on the main thread once every bit of the mask is set. */
    public static void post(Runnable task, int mask) {
        postDelayed(task, mask, 0);
    }

    /** Drops the task, whether it still waits for its bits or is already posted. */
    public static void cancel(Runnable task) {
        synchronized (TaskScheduler.class) {
            for (Iterator<PendingTask> it = pending.iterator(); it.hasNext(); ) {
                if (it.next().task == task) {
                    it.remove();
                }
            }
        }
        handler().removeCallbacks(task);
    }

    public static void signal(int bits) {
        recordPhase(bits);
    }

    public static void markStage(int bits) {
        recordPhase(bits);
    }

    public static void markReady(int bits) {
        recordPhase(bits);
    }

    public static void trigger(int bits) {
        recordPhase(bits);
    }

    public static void schedule(int bits) {
        recordPhase(bits);
    }

    public static void reserve(int bits) {
        recordPhase(bits);
    }

    public static void setFlags(int bits) {
        recordPhase(bits);
    }

    public static void traceEvent(int bits) {
        recordPhase(bits);
    }

    public static boolean isReady(int mask) {
        return isAvailable(mask);
    }

    public static boolean isTaskDone(int mask) {
        return isAvailable(mask);
    }

    public static boolean isEnabled(int mask) {
        return isAvailable(mask);
    }

    public static boolean isPhaseRecorded(int mask) {
        return isAvailable(mask);
    }

    public static boolean isFlagSet(int mask) {
        return isAvailable(mask);
    }

    public static boolean isFlagEnabled(int mask) {
        return isAvailable(mask);
    }

    public static void execute(Runnable task, int mask) {
        post(task, mask);
    }

    public static void schedule(Runnable task, int mask) {
        post(task, mask);
    }

    public static void postPhase(Runnable task, int mask) {
        post(task, mask);
    }

    public static void postTask(Runnable task, int mask) {
        post(task, mask);
    }

    public static void addTask(Runnable task, int mask) {
        post(task, mask);
    }

    public static void runWhenReady(Runnable task, int mask) {
        post(task, mask);
    }

    public static void runWhenAvailable(Runnable task, int mask) {
        post(task, mask);
    }

    public static void postPhaseWithTimeout(Runnable task, int mask, int delayMillis) {
        postDelayed(task, mask, delayMillis);
    }

    public static void addDelayedTask(Runnable task, int mask, int delayMillis) {
        postDelayed(task, mask, delayMillis);
    }
}
