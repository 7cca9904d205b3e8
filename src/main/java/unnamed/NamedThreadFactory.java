/*
 * Thread factory whose threads are named with the prefix, " #" and a counter starting at 1. Each
 * thread sets its own Android priority when it starts running, and the one-argument constructor
 * uses background priority.
 */
package unnamed;

import android.os.Process;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

final class NamedThreadFactory implements ThreadFactory {
    private final String namePrefix;
    private final AtomicInteger threadCounter = new AtomicInteger(1);
    final int priority;

    NamedThreadFactory(String namePrefix) {
        this(namePrefix, Process.THREAD_PRIORITY_BACKGROUND);
    }

    NamedThreadFactory(String namePrefix, int priority) {
        this.namePrefix = namePrefix;
        this.priority = priority;
    }

    public Thread newThread(Runnable runnable) {
        // getAndIncrement keeps names unique per factory even when threads are created
        // concurrently, for example "Background #1" and then "Background #2".
        return new Thread(runnable, namePrefix + " #" + threadCounter.getAndIncrement()) {
            public final void run() {
                // Set inside run because Process.setThreadPriority applies to the calling thread.
                Process.setThreadPriority(priority);
                super.run();
            }
        };
    }
}
