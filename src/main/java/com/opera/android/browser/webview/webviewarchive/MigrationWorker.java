/*
 * Moves saved-page archives from plain to compressed form in the background. schedule enqueues one
 * unique run that waits until the battery is not low. doWork walks the saved-pages directory and
 * hands each plain archive to migrateFile. It asks for a retry while any file failed and fewer
 * than three attempts have run.
 */
package com.opera.android.browser.webview.webviewarchive;

import android.content.Context;
import android.text.TextUtils;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import unnamed.AppContext;
import unnamed.ContextHelper;
import unnamed.FileCompressor;
import unnamed.StoragePaths;
import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.ExistingWorkPolicy;
import androidx.work.WorkRequest;

public class MigrationWorker extends Worker {
    /**
     * The first backoff is 5 s (5000 ms); with exponential backoff, later retries wait longer.
     */
    private static final long retryDelay = TimeUnit.SECONDS.toMillis(5);
    private final FileCompressor archive = CompressedArchiveProvider.archiver;

    public MigrationWorker(Context context,
                           WorkerParameters workerParams) {
        super(context, workerParams);
    }

    private boolean migrateFile(File oldFile) {
        try {
            final String newPath = CompressedArchiveProvider.convertPath(oldFile.getPath());

            if (TextUtils.isEmpty(newPath)) {
                return false;
            }

            // The compressed copy is written before the old file is touched, so a failure here
            // leaves the original in place.
            archive.compressToFile(oldFile, newPath);
            File newFile = new File(newPath);

            String oldMetafileName = oldFile.getPath() + ".metadata";
            String newMetafileName = newFile.getPath() + ".metadata";

            File oldMetafile = new File(oldMetafileName);
            // The metadata sidecar must follow the archive. If it cannot be renamed, the new copy
            // is deleted and the original is kept, so a later attempt can redo the migration.
            boolean metaRenamed = oldMetafile.renameTo(new File(newMetafileName));
            if (!metaRenamed) {
                newFile.delete();
                return false;
            } else {
                oldFile.delete();
                return true;
            }

        } catch (IOException e) {
            return false;
        }
    }

    public static void schedule() {
        final Constraints.Builder constraintsBuilder = new Constraints.Builder();
        constraintsBuilder.requiresBatteryNotLow = true;
        final Constraints constraints = constraintsBuilder.build();

        WorkRequest migratorRequest =
                new OneTimeWorkRequest.Builder(MigrationWorker.class)
                        .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, retryDelay, TimeUnit.MILLISECONDS)
                        .setConstraints(constraints)
                        .build();

        ContextHelper.initialize(AppContext.getContext());
        final String workerName = "MigrationTaskWorker";
        // KEEP leaves an already enqueued or running migration in place instead of replacing it.
        WorkManager.getInstance().beginUniqueWork(workerName, ExistingWorkPolicy.KEEP, migratorRequest).enqueue();
    }

    @Override
    public final Result doWork() {
        boolean needRetry = false;

        File archiveDir = new File(StoragePaths.getSavedPagesDir());

        if (!archiveDir.exists()) {
            return Result.success();
        }

        final File[] currFiles = archiveDir.listFiles();
        for (final File currFile : currFiles) {
            if (currFile.isDirectory()) {
                continue;
            }

            // Only plain archive names qualify, so compressed files from an earlier run are
            // skipped on reruns.
            if (CompressedArchiveProvider.isArchiveName(currFile.getName())) {
                if (!migrateFile(currFile)) {
                    needRetry = true;
                }
            }
        }

        // Example: a failure on the first run (count 0) asks for a retry. Once getRunAttemptCount
        // reaches 3, the work reports success even if files remain.
        return (needRetry && getRunAttemptCount() < 3) ? Result.retry() : Result.success();
    }
}
