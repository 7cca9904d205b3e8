// Stand-in for the DU ad SDK's background executor (the SDK is not served by any registry): one
// shared pool of background threads.
package com.duapps.ad;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

final class TaskExecutor {
    private static final Executor EXECUTOR = Executors.newCachedThreadPool();

    private TaskExecutor() {
    }

    static Executor getExecutor() {
        return EXECUTOR;
    }
}
