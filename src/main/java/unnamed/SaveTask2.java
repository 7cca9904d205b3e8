/*
 * Runs one queued save for a loader on the executor. run blocks until that save has finished, and
 * that is what the Runnable handed to QueuedWorkHelper does.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

final class SaveTask2 implements Runnable, Callable {

    final AsyncDataLoader loader;

    final private CountDownLatch savedLatch;

    private final Object data;

    SaveTask2(AsyncDataLoader loader, Object data) {
        this.loader = loader;
        savedLatch = new CountDownLatch(1);
        this.data = data;
    }

    private Void doSave() throws Exception {
        try {
            loader.saveInBackground(data);
        } finally {
            QueuedWorkHelper.cancel(this);
            savedLatch.countDown();
            synchronized (loader.lock) {
                loader.state = LoaderState.READY;
                AsyncDataLoader.callDrainSaveQueue(loader);
            }
        }
        return null;
    }

    @Override
    public final Object call() throws Exception {
        return doSave();
    }

    @Override
    public final void run() {
        try {
            savedLatch.await();
        } catch (InterruptedException e) {
        }
    }
}
