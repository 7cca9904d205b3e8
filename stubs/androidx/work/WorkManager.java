/*
 * Stand-in for androidx.work's WorkManager (androidx.work is not served by Maven Central): an
 * in-process work manager. Unique work is kept by name in memory; each request waits for its
 * initial delay and for its constraints (rechecked every 15 seconds while they are not met), then
 * its worker is created and run on a background thread. A retry result runs the worker again
 * after the request's backoff, periodic work runs again after its period, a failure cancels the
 * work chained after it. Nothing survives the process.
 */
package androidx.work;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class WorkManager {
    private static final String TAG = "WorkManager";
    static final long CONSTRAINT_RECHECK_MILLIS = TimeUnit.SECONDS.toMillis(15);

    private static WorkManager instance;

    final Context context;
    private final ScheduledExecutorService timer;
    private final ExecutorService runners;
    /** Unfinished work of each unique name, in the order it was enqueued. */
    private final Map<String, List<Item>> uniqueWork = new HashMap<>();

    enum State { BLOCKED, ENQUEUED, RUNNING, SUCCEEDED, FAILED, CANCELLED }

    /** One enqueued request and its progress. */
    final class Item {
        final String name;
        final WorkRequest request;
        final List<Item> dependents = new ArrayList<>();
        int unfinishedPrerequisites;
        int runAttempts;
        State state = State.BLOCKED;
        ScheduledFuture<?> pending;

        Item(String name, WorkRequest request) {
            this.name = name;
            this.request = request;
        }
    }

    private WorkManager(Context context) {
        this.context = context;
        this.timer = Executors.newSingleThreadScheduledExecutor(threadFactory("WorkManager-timer"));
        this.runners = Executors.newFixedThreadPool(4, threadFactory("WorkManager-worker"));
    }

    private static ThreadFactory threadFactory(final String prefix) {
        final AtomicInteger count = new AtomicInteger();
        return new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, prefix + "-" + count.incrementAndGet());
                thread.setDaemon(true);
                return thread;
            }
        };
    }

    /** Sets the work manager up for the application of the given context; later calls keep it. */
    public static synchronized void initialize(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.context != app) {
            if (instance != null) {
                instance.shutdown();
            }
            instance = new WorkManager(app);
        }
    }

    public static synchronized WorkManager getInstance() {
        // Like the library's own start-up initializer: set up for the application on first use.
        if (instance == null) {
            initialize(android.app.ActivityThread.currentApplication());
        }
        return instance;
    }

    private synchronized void shutdown() {
        for (List<Item> items : uniqueWork.values()) {
            for (Item item : items) {
                cancelItem(item);
            }
        }
        uniqueWork.clear();
        timer.shutdownNow();
        runners.shutdownNow();
    }

    /** A chain of unique work that starts with the given request; enqueue() hands it over. */
    public WorkContinuation beginUniqueWork(String name, ExistingWorkPolicy policy, WorkRequest request) {
        List<List<WorkRequest>> stages = new ArrayList<>();
        stages.add(Collections.singletonList(request));
        return new WorkContinuation(this, name, policy, stages);
    }

    /** Enqueues the request as unique work at once; the returned continuation is already enqueued. */
    public WorkContinuation enqueueUniqueWork(String name, ExistingWorkPolicy policy, WorkRequest request) {
        WorkContinuation continuation = beginUniqueWork(name, policy, request);
        continuation.enqueue();
        return continuation;
    }

    public void enqueueUniquePeriodicWork(String name, ExistingPeriodicWorkPolicy policy, PeriodicWorkRequest request) {
        enqueueUniqueWork(name, policy == ExistingPeriodicWorkPolicy.KEEP ? ExistingWorkPolicy.KEEP : ExistingWorkPolicy.REPLACE, request);
    }

    /** Cancels all unfinished work of the name; a worker already running finishes, its result unused. */
    public synchronized void cancelUniqueWork(String name) {
        List<Item> items = uniqueWork.remove(name);
        if (items != null) {
            for (Item item : items) {
                cancelItem(item);
            }
        }
    }

    synchronized boolean enqueueChain(WorkContinuation chain) {
        List<Item> existing = uniqueWork.get(chain.name);
        boolean hasExisting = existing != null && !existing.isEmpty();
        if (hasExisting && chain.policy == ExistingWorkPolicy.KEEP) {
            return false;
        }
        List<Item> previousStage = new ArrayList<>();
        if (hasExisting && chain.policy == ExistingWorkPolicy.REPLACE) {
            cancelUniqueWork(chain.name);
        } else if (hasExisting) {
            previousStage.addAll(existing);
        }
        List<Item> items = uniqueWork.get(chain.name);
        if (items == null) {
            items = new ArrayList<>();
            uniqueWork.put(chain.name, items);
        }
        List<Item> ready = new ArrayList<>();
        for (List<WorkRequest> stage : chain.stages) {
            List<Item> stageItems = new ArrayList<>();
            for (WorkRequest request : stage) {
                Item item = new Item(chain.name, request);
                for (Item prerequisite : previousStage) {
                    prerequisite.dependents.add(item);
                    item.unfinishedPrerequisites++;
                }
                if (item.unfinishedPrerequisites == 0) {
                    ready.add(item);
                }
                stageItems.add(item);
                items.add(item);
            }
            previousStage = stageItems;
        }
        for (Item item : ready) {
            schedule(item, item.request.initialDelayMillis);
        }
        return true;
    }

    private void schedule(final Item item, long delayMillis) {
        item.state = State.ENQUEUED;
        item.pending = timer.schedule(new Runnable() {
            @Override
            public void run() {
                startIfAllowed(item);
            }
        }, delayMillis, TimeUnit.MILLISECONDS);
    }

    private synchronized void startIfAllowed(final Item item) {
        if (item.state != State.ENQUEUED) {
            return;
        }
        if (!item.request.constraints.areMet(context)) {
            schedule(item, CONSTRAINT_RECHECK_MILLIS);
            return;
        }
        item.state = State.RUNNING;
        final WorkerParameters params = new WorkerParameters(item.request.id, item.request.inputData, item.runAttempts);
        runners.execute(new Runnable() {
            @Override
            public void run() {
                finish(item, runWorker(item.request.workerClass, params));
            }
        });
    }

    private ListenableWorker.Result runWorker(Class<? extends Worker> workerClass, WorkerParameters params) {
        try {
            Worker worker = workerClass.getConstructor(Context.class, WorkerParameters.class)
                    .newInstance(context, params);
            ListenableWorker.Result result = worker.doWork();
            return result != null ? result : ListenableWorker.Result.failure();
        } catch (Throwable e) {
            Log.e(TAG, "Worker " + workerClass.getName() + " failed", e);
            return ListenableWorker.Result.failure();
        }
    }

    private synchronized void finish(Item item, ListenableWorker.Result result) {
        if (item.state != State.RUNNING) {
            return;
        }
        long period = item.request.periodMillis();
        if (result.outcome == ListenableWorker.Result.RETRY) {
            item.runAttempts++;
            schedule(item, item.request.backoffMillis(item.runAttempts));
        } else if (period > 0) {
            item.runAttempts = 0;
            schedule(item, period);
        } else if (result.outcome == ListenableWorker.Result.SUCCESS) {
            item.state = State.SUCCEEDED;
            removeFromName(item);
            for (Item dependent : item.dependents) {
                if (dependent.state == State.BLOCKED && --dependent.unfinishedPrerequisites == 0) {
                    schedule(dependent, dependent.request.initialDelayMillis);
                }
            }
        } else {
            item.state = State.FAILED;
            removeFromName(item);
            cancelDependents(item);
        }
    }

    private void cancelDependents(Item item) {
        for (Item dependent : item.dependents) {
            if (dependent.state == State.BLOCKED) {
                cancelItem(dependent);
                removeFromName(dependent);
                cancelDependents(dependent);
            }
        }
    }

    private void removeFromName(Item item) {
        List<Item> items = uniqueWork.get(item.name);
        if (items != null) {
            items.remove(item);
            if (items.isEmpty()) {
                uniqueWork.remove(item.name);
            }
        }
    }

    private static void cancelItem(Item item) {
        item.state = State.CANCELLED;
        if (item.pending != null) {
            item.pending.cancel(false);
        }
    }
}
