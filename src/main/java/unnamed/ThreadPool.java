package unnamed;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The app's shared pool of worker threads, set up once by the application. Idle threads above the
 * core count end after 30 seconds; tasks beyond the queue limit are refused.
 */
public final class ThreadPool {
    private static ExecutorService executor;

    private ThreadPool() {
    }

    public static synchronized void init(Context context, PoolConfig config) {
        if (executor != null) {
            return;
        }
        ThreadPoolExecutor pool = new ThreadPoolExecutor(config.maxThreads, config.maxThreads, 30, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(config.queueLimit), new NamedThreadFactory("Pool"));
        // With no core threads asked for, every idle thread may end.
        pool.allowCoreThreadTimeOut(config.coreThreads == 0);
        executor = pool;
    }
}
