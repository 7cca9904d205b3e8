/*
 * Lazily created singleton that holds the disk cache. Its constructor sets status to pending and
 * starts a DiskCacheInitTask on the app executor. That task later fills diskCache and status, then
 * starts the tasks held in pendingTasks.
 */
package unnamed;

import android.os.AsyncTask;

import java.util.HashSet;

public final class CacheManager {
    static CacheManager instance;

    volatile DiskCache diskCache;
    int status;
    HashSet<AsyncTask<Void, Void, ?>> pendingTasks;

    private CacheManager() {
        UiThreads.init();
        this.status = ExecutionMode.PENDING;
        this.pendingTasks = new HashSet();
        AsyncTaskHelper.executeOnExecutorSafely(AppContext.getExecutor(), new DiskCacheInitTask((byte) 0), new Void[0]);
    }

    public static CacheManager getInstance() {
        if (instance == null) {
            instance = new CacheManager();
        }
        return instance;
    }

}
