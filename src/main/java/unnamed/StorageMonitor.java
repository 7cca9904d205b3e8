/*
 * Tracks the space of the downloads location's volume and how many bytes active downloads occupy
 * on it, and reports to two listener sets: level listeners get a StorageLevel when the level
 * changes, space listeners get total, free and summed task sizes. sizeByTask is shared with
 * StorageEventListener, which the constructor registers on the EventBus, and with
 * RefreshDownloadsTask, which rebuilds it. notifySpaceListeners first calls updateLevel, so space
 * readings are fresh and level listeners hear of a change before space listeners. The refresher
 * reposts itself through UiThreads.postDelayed, checking sooner when free space is lower.
 */
package unnamed;

import android.os.StatFs;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public final class StorageMonitor {
    /**
     * Last level reported to level listeners; it starts at NORMAL, so a first NORMAL reading
     * causes no callback.
     */
    private int storageLevel = StorageLevel.NORMAL;
    /**
     * -1 until the first refreshSpace and after StatFs rejects the path.
     */
    private long totalSpace = -1L;
    long freeSpace = -1L;
    /**
     * Bytes each active download occupies on the downloads volume, keyed by download id.
     */
    final SparseArray<Long> sizeByTask = new SparseArray();
    final Set<StorageLevelListener> listeners = new HashSet();
    private final Set<SpaceListener> callbacks = new HashSet();
    Runnable refresher = new Runnable() {
        @Override
        public final void run() {
            StorageMonitor.this.updateLevel();
            Runnable next = StorageMonitor.this.refresher;
            long space = StorageMonitor.this.freeSpace;
            long delay;
            // Example: 2 GiB free is below 5368709120 bytes (5 GiB) but above 1073741824 (1 GiB),
            // so the next check is in 10 minutes; -1 (unknown) falls to 5 minutes.
            if (space > 5368709120L) {
                delay = TimeUnit.MINUTES.toMillis(30L);
            } else if (space > 1073741824L) {
                delay = TimeUnit.MINUTES.toMillis(10L);
            } else {
                delay = TimeUnit.MINUTES.toMillis(5L);
            }
            UiThreads.postDelayed(next, delay);
        }
    };
    /**
     * Per-path StorageStats.totalBytes values, filled once per path; failures are cached as -1
     * too.
     */
    private final HashMap<String, Long> sizeCache = new HashMap();
    private final DownloadManager downloads;

    StorageMonitor(DownloadManager downloads) {
        this.downloads = downloads;
        EventBus.register(new StorageEventListener(this, (byte)0));
    }

    /**
     * Below 104857600 bytes (100 MiB) the level is LOW while bytes remain and FULL otherwise; -1
     * means unknown and counts as NORMAL. Examples: 50000000 gives LOW, 0 gives FULL, 200000000
     * gives NORMAL.
     */
    static int levelFor(long bytesAvailable) {
        return bytesAvailable < 104857600L && bytesAvailable != -1L
                ? (bytesAvailable > 0L ? StorageLevel.LOW : StorageLevel.FULL) : StorageLevel.NORMAL;
    }

    /**
     * Returns the cached StorageStats.totalBytes for the volume holding path; taskSize compares it
     * with totalSpace to tell whether a download sits on the downloads volume.
     */
    private long getFreeSpace(String path) {
        Long size = sizeCache.get(path);
        if (size == null) {
            long val;
            try {
                val = StorageStats.totalBytes(new StatFs(path));
            } catch (IllegalArgumentException e) {
                val = -1L;
            }
            size = val;
            sizeCache.put(path, size);
        }
        return size;
    }

    static long currentLocationSpace() {
        ResourceUri loc = AppInitializer.getSettingsManager().getDownloadsLocation();
        return DownloadFileUtils.getFreeSpace(loc.resolvePath(AppContext.getContext()), 0L);
    }

    /** Whether a finished download still has its file, which the user could delete. */
    public final boolean hasDeletableDownloads() {
        for (Download download : Collections.unmodifiableList(this.downloads.downloads)) {
            if (download.isDeletable()) {
                return true;
            }
        }
        return false;
    }

    /** Whether deleting downloads would free some of the space on the download location's volume. */
    public final boolean canFreeSpace() {
        return sumTaskSizes() > 0L;
    }

    /**
     * Sum of all tracked sizes; 0 when the map is empty.
     */
    private long sumTaskSizes() {
        long total = 0L;
        for (int i = 0; i < this.sizeByTask.size(); i++) {
            total += this.sizeByTask.valueAt(i);
        }
        return total;
    }

    /**
     * Counts a download only if it is active with a valid file and its directory's volume reports
     * the same total as the downloads location; a download on a volume with a different total
     * contributes 0.
     */
    final long taskSize(Download task) {
        long taskSize = 0L;
        if (task.isActive() && task.file.isValid()) {
            String parentDir;
            ResourceUri loc = task.file.getParentFile();
            if (loc != null) {
                parentDir = loc.resolvePath(AppContext.getContext());
            } else {
                parentDir = task.file.resolvePath(AppContext.getContext());
            }
            long taskVolumeSpace = this.getFreeSpace(parentDir);
            if (taskVolumeSpace == this.totalSpace) {
                taskSize = task.getDownloadedBytes();
            }
        }
        return taskSize;
    }

    final void refreshSpace() {
        ResourceUri location = AppInitializer.getSettingsManager().getDownloadsLocation();
        try {
            StatFs statFs = new StatFs(location.resolvePath(AppContext.getContext()));
            this.freeSpace = StorageStats.freeBytesExcluding(statFs, 0L);
            this.totalSpace = StorageStats.totalBytes(statFs);
        } catch (IllegalArgumentException e) {
            this.freeSpace = -1L;
            this.totalSpace = -1L;
        }
    }

    /**
     * Running the refresher measures space, may tell existing listeners of a new level and
     * schedules its next run; this happens for the first listener or when force is set, and the
     * new listener then gets the current level at once.
     */
    final void addLevelListener(StorageLevelListener listener, boolean force) {
        if (force || this.listeners.size() == 0) {
            this.refresher.run();
        }
        this.listeners.add(listener);
        listener.onLevelChanged(this.storageLevel);
    }

    /**
     * The first space listener triggers refreshTasks, which notifies it and starts a background
     * recount; later ones get current totals directly. Re-adding a sole listener keeps the set
     * size at 1, so it refreshes again.
     */
    final void addSpaceListener(SpaceListener listener) {
        this.callbacks.add(listener);
        if (this.callbacks.size() == 1) {
            this.refreshTasks();
        } else {
            listener.onSpaceChanged(this.totalSpace, this.freeSpace, this.sumTaskSizes());
        }
    }

    final void updateLevel() {
        this.refreshSpace();
        int level = levelFor(this.freeSpace);
        if (this.storageLevel != level) {
            this.storageLevel = level;
            for (StorageLevelListener listener : this.listeners) {
                listener.onLevelChanged(level);
            }
        }
    }

    final void removeSpaceListener(SpaceListener listener) {
        this.callbacks.remove(listener);
    }

    final void notifySpaceListeners() {
        this.updateLevel();
        long total = this.totalSpace;
        long free = this.freeSpace;
        long tasksSize = this.sumTaskSizes();
        for (SpaceListener listener : this.callbacks) {
            listener.onSpaceChanged(total, free, tasksSize);
        }
    }

    /**
     * Notifies with the existing sizes right away, then recounts in the background only when some
     * download is active; with none, sizeByTask is left as it is.
     */
    final void refreshTasks() {
        List activeTasks = new ArrayList();
        for (Download task : Collections.unmodifiableList(this.downloads.downloads)) {
            if (task.isActive()) {
                activeTasks.add(task);
            }
        }
        this.notifySpaceListeners();
        if (!activeTasks.isEmpty()) {
            AsyncTaskHelper.executeSafely(new RefreshDownloadsTask(this, (byte)0), new List[]{activeTasks});
        }
    }

    /**
     * True when downloads take at least a tenth of the volume's total: 6 GB of tasks on a 60 GB
     * volume gives 0.1, so true; a total of -1 or 0 gives false.
     */
    public final boolean isLowSpace() {
        long total = this.totalSpace;
        return total > 0 && ((float) this.sumTaskSizes()) / ((float) total) >= 0.1f;
    }
}
