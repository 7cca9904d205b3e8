/*
 * Provides Facebook notification thumbnails from a cache directory, downloads missing ones in a
 * WorkManager worker and passes each result to FacebookNotificationUpdater.handlePush.
 * enqueueDownload returns a cached path at once. Otherwise it queues the notification and URL in
 * the shared pendingQueues entry for its work name, enqueues unique work and returns null. The
 * inherited doWork then calls processWork for each queued item. processWork checks the cache
 * again, runs the download on a single-thread executor and pushes the notification with the file
 * path, or with an empty path when the download fails or is slow. The cache object is created
 * lazily, and every access to it holds cacheLock.
 */
package com.opera.android.notifications;

import android.content.Context;

import androidx.work.WorkerParameters;

import java.io.File;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.WorkRequest;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import unnamed.AppContext;
import unnamed.CrashReporter;
import unnamed.ReportException;
import unnamed.FacebookNotificationUpdater;
import unnamed.FacebookNotificationPrefs;
import unnamed.ThumbnailLruCache;
import unnamed.ThumbnailDownloadTask;
import unnamed.BatchingNotificationJob;
import unnamed.ContextHelper;

public class FacebookThumbnailDownloader extends UniqueBatchingWorker {

    protected final FacebookNotificationPrefs tracker;

    /**
     * Created by the first getCachedPath call; processWork always calls getCachedPath before its
     * add, so the add never sees null.
     */
    private static ThumbnailLruCache thumbnailCache;
    private static final Object cacheLock = new Object();

    /**
     * With no core threads and a maximum of one, downloads run one at a time on at most one
     * thread, and extra tasks wait in the unbounded queue.
     */
    private static final ExecutorService downloadExecutor =
            new ThreadPoolExecutor(
                    0, 1, 0, TimeUnit.SECONDS, new LinkedBlockingQueue<>(),
                    AppContext.getBackgroundThreadFactory());

    private static File thumbnailFile(String imageUrl) {
        // The name comes from the URL's hashCode, so a URL hashing to 12345 maps to thumb_12345,
        // and two URLs with equal hash codes share a file.
        File file = new File(
                ensureThumbsDir(),
                "thumb_" + imageUrl.hashCode());
        return file;
    }

    private static File awaitFile(
            Future<File> file,
            int timeoutSeconds) throws TimeoutException {
        // An interruption or a failed download gives null, the same as no file; only a timeout
        // reaches the caller.
        File f = null;
        try {
            f = file.get(timeoutSeconds, TimeUnit.SECONDS);
        } catch (InterruptedException | ExecutionException e) {
            // ignored
        }

        return f;
    }

    private static final String describeNullness(Object obj) {
        return obj == null ? "null" : "non-null";
    }

    // ENTRY POINT
    public static String enqueueDownload(String notification, String imageUrl) {
        // If thumbnail is in cache, just return it right away
        String cached = getCachedPath(imageUrl);
        if (cached != null) {
            return cached;
        }

        BatchingNotificationJob job = new BatchingNotificationJob(
                FacebookThumbnailDownloader.class,
                "FacebookThumbnailDownloader",
                new Data.Builder()
                        .putString("notification", notification)
                        .putString("profile_picture_url", imageUrl)
                        .build());

        // Queue the data for the worker that handles this work name
        BlockingQueue<Data> queue;
        // doWork reads this map under the same lock, so concurrent callers create at most one
        // queue per work name.
        synchronized (UniqueBatchingWorker.pendingQueues) {
            queue = UniqueBatchingWorker.pendingQueues.get(job.workName);
            if (queue == null) {
                queue = new LinkedBlockingDeque<>();
                UniqueBatchingWorker.pendingQueues.put(job.workName, queue);
            }
        }
        try {
            // If the thread is interrupted while queueing, null is returned and no work is
            // scheduled.
            queue.put(job.data);
        } catch (InterruptedException e) {
            return null;
        }

        Data.Builder inputBuilder = new Data.Builder().putString("work_name", job.workName);
        // keep_alive is written straight into the value map so that doWork can read it back as a
        // Long.
        inputBuilder.values.put("keep_alive", job.keepAlive);
        Data input = inputBuilder.build();
        OneTimeWorkRequest.Builder request = new OneTimeWorkRequest.Builder(job.workerClass);
        request.setInputData(input);
        if (job.constraints != null) {
            request.setConstraints(job.constraints);
        }
        ContextHelper.ensureInitialized(AppContext.getContext());
        // With KEEP, existing work under this name is left in place and the item waits in the
        // shared queue; REPLACE swaps that work for this request.
        WorkManager.getInstance().enqueueUniqueWork(job.workName,
                job.replaceExisting ? ExistingWorkPolicy.REPLACE : ExistingWorkPolicy.KEEP,
                request.build()).getResult();
        // Thumbnail is not in cache
        return null;
    }

    private static String getCachedPath(String imageUrl) {
        synchronized (cacheLock) {
            if (thumbnailCache == null) {
                thumbnailCache = new ThumbnailLruCache();
            }

            File cachedFile = thumbnailFile(imageUrl);

            String path = null;
            // A miss returns null and leaves the cache list unchanged.
            if (cachedFile.exists()) {
                // Move the file to the front of the cache and touch it
                thumbnailCache.files.remove(cachedFile);
                thumbnailCache.files.add(0, cachedFile);
                cachedFile.setLastModified(System.currentTimeMillis());
                path = cachedFile.getAbsolutePath();
            }
            return path;
        }
    }

    /**
     * Returns the same directory as ensureThumbsDir, creating it if it is missing.
     */
    public static File getCacheDir2() {
        File dir = ensureThumbsDir();

        return dir;
    }

    private static File ensureThumbsDir() {
        File dir = new File(AppContext.getContext().getCacheDir(), "fb_thumbs");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public FacebookThumbnailDownloader(Context context, WorkerParameters parameters) {
        super(context, parameters);
        tracker = AppContext.facebookPrefs();
    }

    @Override
    protected final void processWork(Data data) {

        String notif = data.getString("notification");
        String thumbnailUrl = data.getString("profile_picture_url");

        // An item lacking either value is reported and dropped without any push.
        if (notif == null || thumbnailUrl == null) {
            String em = "FB_THUMBS: notif is " + describeNullness(notif);
            em += ", url is " + describeNullness(thumbnailUrl);
            CrashReporter.report(new ReportException(em));
            return;
        }

        // check cache again
        String cached = getCachedPath(thumbnailUrl);
        if (cached != null) {
            FacebookNotificationUpdater.handlePush(notif, cached);
            return;
        }

        // ok, work needs to be done
        File thumb = thumbnailFile(thumbnailUrl);

        // start dowload thread
        Future<File> file = downloadExecutor.submit(new ThumbnailDownloadTask(thumb, thumbnailUrl));

        // The first wait lasts 10 seconds. If it times out, the notification is pushed once
        // without an image and the wait repeats for up to 20 more seconds. A second timeout
        // cancels the task with interruption and leaves downloaded null, so a slow image can still
        // arrive in a second push up to about 30 seconds after the start.
        int timeoutSeconds = 10;
        boolean throttled = false;
        File downloaded = null;

        while (true) {
            try {
                downloaded = awaitFile(file, timeoutSeconds);
            } catch (TimeoutException e) {
                if (!throttled) {
                    throttled = true;
                    timeoutSeconds = 20;

                    FacebookNotificationUpdater.handlePush(notif, "");
                    continue;
                }
                file.cancel(true);
            }
            break;
        }

        // A file that completes after the first timeout is cached and pushed again with its path.
        // After a first timeout the image-less push has already happened, so no second empty push
        // is sent.
        if (downloaded != null && downloaded.exists()) {
            synchronized (cacheLock) {
                // Adding to cache
                thumbnailCache.add(downloaded);
            }

            // fb notifications shows the news with the image
            FacebookNotificationUpdater.handlePush(notif, downloaded.getAbsolutePath());
        } else if (!throttled) {
            // fb notification shows the news without image
            FacebookNotificationUpdater.handlePush(notif, "");
        }
    }
}
