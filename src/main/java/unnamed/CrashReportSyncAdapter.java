/*
 * Runs on each sync of this adapter. It reads the last ping time from the AVRO preferences and
 * runs PingScheduler.runUpload only when the interval has passed or the clock has moved backward.
 * A sync whose extras carry "force" also tells the framework how long to wait before the next one.
 * Last, it passes each matching crash dump file to MinidumpUploadService.
 */
package unnamed;

import android.accounts.Account;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.SyncResult;
import android.os.Bundle;

import com.opera.android.crashhandler.MinidumpUploadService;

import java.io.File;
import java.util.concurrent.TimeUnit;

/**
 * Sync adapter that sends the periodic Avro ping and uploads pending minidumps.
 */
public final class CrashReportSyncAdapter extends AbstractThreadedSyncAdapter {
    /**
     * Preference key whose value is the epoch-millisecond time of the last ping, as given by
     * System.currentTimeMillis.
     */
    private static final String LAST_UPLOAD_KEY = "avro.last.ping";

    /**
     * Interval in seconds (21600); it is multiplied by 1000 before being compared with millisecond
     * timestamps.
     */
    private static final long PING_INTERVAL = TimeUnit.HOURS.toSeconds(6);

    /**
     * Cap in seconds (7200) on how far a forced sync pushes back the next one.
     */
    private static final long FORCE_SYNC_DELAY = TimeUnit.HOURS.toSeconds(2);

    public CrashReportSyncAdapter(Context context) {
        super(context, false/* autoInitialize */);
    }

    private static void saveLastPing(long time) {
        AppContext.getPreferences(PrefName.AVRO).edit().putLong(LAST_UPLOAD_KEY, time).apply();
    }

    @Override
    public final void onPerformSync(Account account, Bundle extras,
                              String authority, ContentProviderClient provider, SyncResult syncResult) {
        long lastPing = AppContext.getPreferences(PrefName.AVRO).getLong(LAST_UPLOAD_KEY, -1);
        long now = System.currentTimeMillis();

        // A missing key reads as -1: the first sync only records the time, so the first upload
        // waits a full interval.
        if (lastPing < 0) {
            saveLastPing(now);
        } else if (now < lastPing || now - lastPing >= PING_INTERVAL * 1000) {
            saveLastPing(now);
            PingScheduler.runUpload();
        }

        if (extras.containsKey("force")) {
            // delayUntil is in seconds. It re-reads the time just saved and takes the earlier of
            // the next due ping and two hours from now. Example: last ping 1 h ago gives 5 h
            // versus 2 h, so 2 h.
            syncResult.delayUntil = Math.min(
                    TimeUnit.MILLISECONDS.toSeconds(AppContext.getPreferences(PrefName.AVRO).getLong(LAST_UPLOAD_KEY, -1))
                            + PING_INTERVAL,
                    TimeUnit.MILLISECONDS.toSeconds(now) + FORCE_SYNC_DELAY);
            // Counting an I/O exception makes SyncResult report a soft error for this forced sync.
            syncResult.stats.numIoExceptions++;
        }

        UiThreads.dispose();
        CrashDumpDirectory crashDumpDirectory = new CrashDumpDirectory();
        File[] dumpFiles = crashDumpDirectory.listDumps(CrashDumpDirectory.tryDumpPattern);
        for (File dumpFile : dumpFiles) {
            // Pattern matches can include directories, which are skipped.
            if (dumpFile.isFile()) {
                MinidumpUploadService.processDump(dumpFile.getAbsolutePath());
            }
        }
    }

}
