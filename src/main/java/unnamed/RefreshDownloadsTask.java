/*
 * Rechecks active downloads in the background and, back on the main thread, rebuilds
 * StorageMonitor's per-download sizes from those whose files are still valid, then notifies space
 * listeners.
 */
package unnamed;

import android.os.AsyncTask;

import java.util.Iterator;
import java.util.List;

final class RefreshDownloadsTask extends AsyncTask {
    final StorageMonitor storage;

    private RefreshDownloadsTask(StorageMonitor storage) {
        this.storage = storage;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        // params[0] is the list built by refreshTasks; entries with invalid files are removed in
        // place.
        List activeTasks = ((List[])params)[0];
        Iterator iterator = activeTasks.iterator();
        while (iterator.hasNext()) {
            Download task = (Download)iterator.next();
            if (!task.file.isValid()) {
                iterator.remove();
            }
        }
        return activeTasks;
    }

    @Override
    protected final void onPostExecute(Object result) {
        List activeTasks = (List)result;
        // Clearing first drops the size of any download not in the surviving list.
        this.storage.sizeByTask.clear();
        for (Download task : (List<Download>) activeTasks) {
            this.storage.sizeByTask.put(task.id, this.storage.taskSize(task));
        }
        this.storage.notifySpaceListeners();
    }

    RefreshDownloadsTask(StorageMonitor storage, byte unused) {
        this(storage);
    }
}
