/*
 * Base WorkManager worker that drains an in-memory queue of Data items, shared by work name, and
 * calls processWork on each item in turn. Producers add items to pendingQueues under its lock.
 * doWork looks up the queue named by its work_name input and polls it until no item arrives within
 * the keep-alive time or the thread is interrupted.
 */
package com.opera.android.notifications;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import androidx.work.Data;
import unnamed.HashMapCompat;

public abstract class UniqueBatchingWorker extends Worker {

    private static final long defaultKeepAlive = TimeUnit.SECONDS.toMillis(10);

    public static long getDefaultKeepAlive() {
        return defaultKeepAlive;
    }

    /**
     * Entries are added by producers and never removed here, so each work name keeps one queue for
     * the life of the process.
     */
    static final Map<String, BlockingQueue<Data>> pendingQueues = new HashMapCompat<>();

    protected abstract void processWork(Data data);

    public UniqueBatchingWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    @Override
    public final Result doWork() {
        String workName = getInputData().getString("work_name");
        // A missing name, or no queue for that name, ends the work as a success with nothing
        // processed.
        if (workName == null) {
            return Result.success();
        }

        BlockingQueue<Data> queue;
        synchronized (pendingQueues) {
            queue = pendingQueues.get(workName);
        }
        if (queue == null) {
            return Result.success();
        }

        long timeout = defaultKeepAlive;
        Object timeoutObj = getInputData().values.get("keep_alive");
        // A missing or non-Long value leaves the 10-second default.
        if (timeoutObj instanceof Long) {
            timeout = (long) timeoutObj;
        }

        while (true) {
            Data data;
            try {
                data = queue.poll(timeout, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                break;
            }
            if (data == null) {
                break;
            }
            processWork(data);
        }

        // The worker reports success however the loop ended.
        return Result.success();
    }
}
