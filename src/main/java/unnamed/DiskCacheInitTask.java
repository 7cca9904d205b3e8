/*
 * Opens the social disk cache in the background and hands it to the CacheManager singleton on the
 * main thread. It prefers the external cache directory and falls back to the internal one,
 * creating a social_cache folder in whichever it uses. The cache is opened with 0x100000
 * (1,048,576) as its size argument, but only when StorageStats reports at least that many free
 * bytes. Otherwise the result is null and the manager is marked failed. In both cases the
 * manager's pending tasks are then started.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.io.IOException;

final class DiskCacheInitTask extends AsyncTask<Void, Void, DiskCache> {

    private DiskCacheInitTask() {
    }

    DiskCacheInitTask(byte b) {
        this();
    }

    private static DiskCache openDiskCache() {
        File cacheDirectory;
        StatFs statFs;
        // The external branch is tried when external storage is mounted or is not removable.
        // getExternalCacheDir can still return null, which leads to the internal directory.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
            cacheDirectory = AppContext.getContext().getExternalCacheDir();
            if (cacheDirectory == null) {
                cacheDirectory = null;
                statFs = null;
            } else {
                try {
                    if (!cacheDirectory.exists()) {
                        cacheDirectory.mkdirs();
                    }
                    statFs = new StatFs(cacheDirectory.toString());
                } catch (IllegalArgumentException ignored) {
                    cacheDirectory = null;
                    statFs = null;
                }
            }
        } else {
            statFs = null;
            cacheDirectory = null;
        }
        if (cacheDirectory == null) {
            cacheDirectory = AppContext.getContext().getCacheDir();
            try {
                if (!cacheDirectory.exists()) {
                    cacheDirectory.mkdirs();
                }
                statFs = new StatFs(cacheDirectory.toString());
            } catch (IllegalArgumentException ignored) {
                // If even the internal directory cannot be read by StatFs, no cache is opened and
                // the result is null.
                return null;
            }
        }
        File cacheFile = new File(cacheDirectory, "social_cache");
        if (!cacheFile.exists()) {
            cacheFile.mkdir();
        }
        DiskCache diskCache = null;
        if (StorageStats.freeBytesExcluding(statFs, 0L) >= 0x100000L) {
            try {
                diskCache = DiskCache.open(cacheFile, 0x100000L);
            } catch (IOException ignored) {
            }
        }
        return diskCache;
    }

    @Override
    protected final DiskCache doInBackground(Void[] params) {
        return openDiskCache();
    }

    @Override
    protected final void onPostExecute(DiskCache result) {
        CacheManager.instance.diskCache = result;
        // status is FAILED for a null cache and READY otherwise. Read and write tasks check
        // diskCache themselves, so they still run and report failure on a null cache.
        CacheManager.instance.status = result == null ? ExecutionMode.FAILED : ExecutionMode.READY;
        // Pending tasks are started whatever the outcome, and the set is not cleared here.
        for (AsyncTask task : CacheManager.instance.pendingTasks) {
            AsyncTaskHelper.executeOnExecutorSafely(AppContext.getExecutor(), task, new Void[0]);
        }
    }
}
