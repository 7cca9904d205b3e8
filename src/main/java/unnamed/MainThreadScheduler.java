package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Scheduler that posts its tasks to the main (UI) thread.
 */
public final class MainThreadScheduler extends RxScheduler {
    private static MainThreadScheduler instance;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private MainThreadScheduler() {
    }

    public static synchronized RxScheduler get() {
        if (instance == null) {
            instance = new MainThreadScheduler();
        }
        return instance;
    }

    @Override
    public RxDisposable scheduleDirect(Runnable task) {
        final DisposableTask disposable = new DisposableTask(task);
        handler.post(disposable);
        return disposable;
    }
}
