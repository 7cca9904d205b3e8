/*
 * Runs an update check, then acts on the state of the downloaded APK. An outdated file is deleted,
 * and a complete file whose hash matches the config checksum triggers an asynchronous prompt
 * check. A missing or incomplete file schedules ApkDownloadWorker.
 */
package com.opera.android.prompt;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.io.File;

import unnamed.ApkFileStatus;
import unnamed.ApkFileUtils;
import unnamed.AppContext;
import unnamed.PromptStore;
import unnamed.UpdateCheckResult;
import unnamed.UpdateChecker;

/**
 * workmanager scheduler for checking on upgrade prompt and downloading the apk
 */
public class UpdateCheckWorker extends Worker {

    public UpdateCheckWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    @Override
    public final Result doWork() {
        Context context = getApplicationContext();
        PromptStore updateManager = AppContext.getUpdatePromptManager().promptStore;

        UpdateChecker.checkForUpdates(context, updateManager);

        if (!updateManager.shouldShowPrompt()) {
            // Failure is returned when no prompt should be shown, so the APK handling below is
            // skipped.
            return Result.failure();
        }

        UpdateCheckResult config = updateManager.getUpdateConfig();
        File apkFile = ApkFileUtils.getDownloadDir(context);
        int apkFileStatus = ApkFileUtils.verifyDownload(context, config, apkFile);
        if (apkFileStatus == ApkFileStatus.OUTDATED) {
            apkFile.delete();
        } else if (apkFileStatus == ApkFileStatus.COMPLETE) {
            if (ApkFileUtils.checkFileHash(config.checksum, apkFile)) {
                AppContext.getUpdatePromptManager().runCheckAsync();
            }
        } else if (apkFileStatus == ApkFileStatus.INCOMPLETE || apkFileStatus == ApkFileStatus.MISSING) {
            // allowDownloadOnMobile becomes matchedChecksum: true lets the download run on any
            // connection, false waits for an unmetered one.
            ApkDownloadWorker.scheduleDownload(
                    updateManager.getUpdateConfig().allowDownloadOnMobile);
        }

        return Result.success();
    }
}
