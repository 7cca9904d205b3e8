package unnamed;

import java.io.IOException;
import java.util.LinkedList;
import java.util.Queue;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;

/**
 * Base class that loads data on a background executor via
 * {@link #loadInBackground()}, started by {@link #startLoading()}, and hands
 * the result to {@link #deliverResult(Object)}.
 * <p>
 * Saves are queued via {@link #enqueueSave(Object)} and run one at a time
 * once the load has finished. Pending saves are registered with
 * {@link QueuedWorkHelper}.
 */
public abstract class AsyncDataLoader<LoadData, SaveData> {

    /**
     * One executor shared by every loader instance; loads and saves of all loaders run on it.
     */
    private static final Executor executor = AppContext.getExecutor();

    /**
     * Guards state and saveQueue; the load and save tasks take it from worker threads.
     */
    final Object lock = new Object();

    private final Queue saveQueue = new LinkedList<>();

    private final LoadTask loadTask = new LoadTask(this);

    /**
     * Moves INITIAL to LOADING to READY, then alternates READY and SAVING while saves drain.
     */
    int state = LoaderState.INITIAL;

    protected AsyncDataLoader() {
    }

    /**
     * Lets LoadTask and SaveTask2 start the next queued save once they have set state to READY
     * under the lock.
     */
    static void callDrainSaveQueue(AsyncDataLoader loader) {
        loader.drainSaveQueue();
    }

    /**
     * Implementation hook for performing actual data load in the background
     * loader thread.
     */
    protected abstract LoadData loadInBackground() throws IOException;

    /**
     * Implementation hook for reporting load results after
     * {@link #loadInBackground()}. This method will only be invoked when
     * {@link #loadInBackground()} was called as a result of
     * {@link #startLoading()}.
     */
    protected void deliverResult(LoadData data) {
    }

    /**
     * Starts asynchronously loading data.
     */
    public final void startLoading() {
        synchronized (lock) {
            // Only the first call starts a load; later calls do nothing, so the load runs at most
            // once.
            if (state == LoaderState.INITIAL) {
                state = LoaderState.LOADING;
                executor.execute(new FutureTask<>(loadTask));
            }
        }
    }

    /**
     * Implementation hook for performing actual data save in the worker
     * thread spawned by the {@link #enqueueSave(Object)} method.
     */
    public void saveInBackground(SaveData data) throws IOException {
    }

    /**
     * Blocks until an existing {@link #startLoading()} has finished loading.
     */
    public final void awaitLoad() {
        // An interrupt ends the wait silently, so the load may not have finished when this
        // returns.
        try {
            loadTask.loadedLatch.await();
        } catch (InterruptedException e) {
        }
    }

    /**
     * Enqueues asynchronous data save. The work is dispatched to the
     * background.
     */
    public final void enqueueSave(SaveData data) {
        synchronized (lock) {
            // Saves queued before the load finishes wait here until the load sets state to READY.
            saveQueue.offer(new SaveTask2(this, data));
            drainSaveQueue();
        }
    }

    // Must be called while holding the lock.
    private void drainSaveQueue() {
        // Only READY dispatches; while LOADING or SAVING the save stays queued, so saves run one
        // at a time in enqueue order.
        if (state == LoaderState.READY) {
            SaveTask2 saveTask = (SaveTask2) saveQueue.poll();
            if (saveTask != null) {
                state = LoaderState.SAVING;
                // Registered before running so the pending save is tracked until SaveTask2 cancels
                // it when done.
                QueuedWorkHelper.post(saveTask);
                executor.execute(new FutureTask<>(saveTask));
            }
        }
    }

}
