/*
 * Runs a loader's background load when called on the executor, then posts itself to the UI thread
 * so run delivers the result.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

final class LoadTask implements Runnable, Callable {

    final AsyncDataLoader loader;

    private Object result;

    final CountDownLatch loadedLatch;

    LoadTask(AsyncDataLoader loader) {
        this.loader = loader;
        loadedLatch = new CountDownLatch(1);
    }

    private Void doLoad() throws Exception {
        try {
            result = loader.loadInBackground();
        } finally {
            UiThreads.post(this);
            loadedLatch.countDown();
            synchronized (loader.lock) {
                loader.state = LoaderState.READY;
                AsyncDataLoader.callDrainSaveQueue(loader);
            }
        }
        return null;
    }

    @Override
    public final Object call() throws Exception {
        return doLoad();
    }

    @Override
    public final void run() {
        loader.deliverResult(result);
    }
}
