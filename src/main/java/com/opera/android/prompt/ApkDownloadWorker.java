/*
 * Downloads an update APK in the background and reports outcomes on EventBus. scheduleDownload()
 * enqueues a single unique one-time request, replacing any pending one. doWork() reads the update
 * config, checks the download location, and if the file is missing or incomplete runs a
 * DownloadRequest and uses its returned status. After a successful download it re-verifies against
 * a freshly read config, posts the collected range result, and starts an asynchronous prompt check
 * when the file hash also matches.
 */
package com.opera.android.prompt;

import android.content.Context;
import android.text.TextUtils;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.io.File;
import java.io.IOException;

import unnamed.ApkFileStatus;
import unnamed.AppContext;
import unnamed.ApkFileUtils;
import androidx.work.Constraints;
import unnamed.ContextHelper;
import unnamed.DownloadListener2;
import unnamed.DownloadRequest;
import unnamed.DownloadStatus;
import unnamed.EventBus;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import unnamed.ParsedEntry;
import unnamed.PrefName;
import unnamed.PromptStore;
import unnamed.UpdateCheckResult;
import unnamed.UpdateResult;
import androidx.work.WorkManager;
import androidx.work.ExistingWorkPolicy;
import androidx.work.WorkRequest;

/**
 * workmanager scheduler for downloading the apk
 */
public class ApkDownloadWorker extends Worker {

    /**
     * Read once in the constructor; doWork reads the update config from it at the start and again
     * after a successful download.
     */
    private final PromptStore updateManager;

    public ApkDownloadWorker(Context context, WorkerParameters params) {
        super(context, params);

        updateManager = AppContext.getUpdatePromptManager().promptStore;
    }

    /**
     * schedule this worker
     */
    public static void scheduleDownload(boolean matchedChecksum) {
        // Example: matchedChecksum true lets the download run on any connection, false waits for
        // an unmetered one; UpdateCheckWorker passes allowDownloadOnMobile here.
        NetworkType networkRequirement = matchedChecksum ?
                NetworkType.CONNECTED : NetworkType.UNMETERED;
        Constraints.Builder builder = new Constraints.Builder();
        builder.requiredNetworkType = networkRequirement;
        Constraints constraints = builder.build();

        WorkRequest request = new OneTimeWorkRequest.Builder(ApkDownloadWorker.class)
                .setConstraints(constraints)
                .build();

        ContextHelper.ensureInitialized(AppContext.getContext());
        // REPLACE cancels any queued or running request with this name and enqueues this one in
        // its place.
        WorkManager.getInstance().beginUniqueWork("ApkDownloadWorker", ExistingWorkPolicy.REPLACE, request)
                .enqueue();
    }

    @Override
    public final Result doWork() {
        // Every path returns success, including no APK in the config, a failed download and a
        // failed re-verification, so WorkManager does not retry this work.
        Result workResult = Result.success();

        UpdateCheckResult config = updateManager.getUpdateConfig();
        if (!config.hasApk()) {
            return workResult;
        }

        Context context = getApplicationContext();
        File apkFile = ApkFileUtils.getDownloadDir(context);
        int apkFileStatus = ApkFileUtils.verifyDownload(context, config, apkFile);
        // Any other status, such as COMPLETE or OUTDATED, skips the download entirely.
        if (apkFileStatus == ApkFileStatus.INCOMPLETE || apkFileStatus == ApkFileStatus.MISSING) {
            // ParsedEntry gathers the outputs: entry is filled by onFinished, count by the
            // download status.
            ParsedEntry parsed = new ParsedEntry();
            DownloadRequest request = new DownloadRequest(config.apkLocation, config.versionCode,
                    AppContext.getPreferences(PrefName.UPDATE_INFO), apkFile, new DownloadListener2() {
                        @Override
                        public final void onFinished(int result, long offset, long size) {
                            parsed.entry = UpdateResult.range(result, offset, size);
                        }

                        @Override
                        public final void onError(int error, IOException exception, long offset, long size) {
                            // Errors are posted at once from the listener, while a finished range
                            // waits in parsed.entry and is posted only after the checks below.
                            EventBus.postOrDefer(UpdateResult.failedRange(error, exception, offset, size));
                        }
                    });
            // Example: a version of 0 or an empty URL skips the network download and records
            // DownloadStatus.INVALID instead.
            parsed.count = request.version > 0L && !TextUtils.isEmpty(request.url) ?
                    request.downloader.download() : DownloadStatus.INVALID;

            if (parsed.count == DownloadStatus.SUCCESS) {
                // re-check the downloaded file against the latest update config
                apkFileStatus = ApkFileUtils.verifyDownload(context,
                        (config = updateManager.getUpdateConfig()), apkFile);
                if (apkFileStatus == ApkFileStatus.COMPLETE) {
                    if (parsed.entry != null) {
                        EventBus.postOrDefer(parsed.entry);
                    }

                    // config now holds the refreshed value from the re-check, so the hash is
                    // compared with that config's checksum.
                    if (ApkFileUtils.checkFileHash(config.checksum, apkFile)) {
                        AppContext.getUpdatePromptManager().runCheckAsync();
                    }
                } else {
                    // When the file does not verify as complete, only the start and end of the
                    // finished range are posted, not the full result.
                    if (parsed.entry != null) {
                        EventBus.postOrDefer(
                                UpdateResult.rangeOnly(parsed.entry.rangeStart,
                                        parsed.entry.rangeEnd));
                    }
                }
            }
        }

        return workResult;
    }
}
