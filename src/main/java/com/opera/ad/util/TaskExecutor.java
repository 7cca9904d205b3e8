/*
 * Runs background work on one shared fixed-size thread pool, created eagerly when the class loads.
 */
package com.opera.ad.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskExecutor {

    private static TaskExecutor instance = new TaskExecutor();

    private ExecutorService executor;
    /**
     * A stored size of 0 falls back to 10 threads. A negative size makes newFixedThreadPool throw
     * during class initialization.
     */
    private TaskExecutor() {
        if (AdStorage.getThreadPoolSize() != 0) {
            executor = Executors.newFixedThreadPool(AdStorage.getThreadPoolSize());
        } else {
            executor = Executors.newFixedThreadPool(10);
        }
    }

    public static TaskExecutor getInstance() {
        return instance;
    }

    public void execute(Runnable r) {
        executor.execute(r);
    }

}
