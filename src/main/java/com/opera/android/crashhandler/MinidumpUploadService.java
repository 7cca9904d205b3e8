/*
 * Uploads crash minidumps to a collector over HTTP as gzip-compressed multipart bodies. A retry
 * count is kept in each dump's file name, and the number of crash reports sent per week is capped.
 * A FIND_LAST intent picks one dump and enqueues an UPLOAD intent for it. processDump then
 * filters, uploads, and deletes or renames the file. Upload times are kept as a comma-separated
 * list in the crash-handler preferences.
 */
package com.opera.android.crashhandler;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.app.JobIntentService;
import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPOutputStream;

import unnamed.AppContext;
import unnamed.CrashDumpDirectory;
import unnamed.HttpConnection;
import unnamed.IoUtils;
import unnamed.MinidumpFiles;
import unnamed.MultipartWriter;
import unnamed.PrefName;
import unnamed.UploadAction;

public class MinidumpUploadService extends JobIntentService {
    /**
     * This is the window for the upload cap: 7 days, or 604800000 ms.
     */
    private static final long stampMaxAge = TimeUnit.DAYS.toMillis(7);

    static void handleAction(int action) {
        if (action == UploadAction.FIND_LAST) {
            Context context = unnamed.AppContext.getContext();
            Intent findLastIntent = new Intent(context, MinidumpUploadService.class);
            findLastIntent.setAction("com.opera.android.apps.mini.crash.ACTION_FIND_LAST");
            startService(context, findLastIntent);
        }
    }

    private static void startService(Context context, Intent intent) {
        // A fixed job id for this service; the preparation service uses the neighbouring
        // 0x7FFFFFF9.
        enqueueWork(context, MinidumpUploadService.class, 0x7FFFFFF8, intent);
    }

    public static void processDump(String dumpPath) {
        if (dumpPath == null || dumpPath.isEmpty()) {
            return;
        }
        File dump = new File(dumpPath);
        if (!dump.isFile()) {
            return;
        }

        int tryCount = CrashDumpDirectory.getTryCount(dumpPath);
        // A name without a readable try count (-1), or one already tried three times, is dropped
        // without uploading.
        if (tryCount == -1 || tryCount >= 3) {
            dump.delete();
            return;
        }

        // Info dumps bypass the cap below. Other dumps are deleted unsent once ten uploads fall
        // inside the last 7 days.
        boolean infoDump = CrashDumpDirectory.isInfoDump(dumpPath);

        // do not upload crash if too many were uploaded recently
        if (!infoDump && getUploadStamps().size() >= 10) {
            dump.delete();
            return;
        }

        boolean uploaded = false;
        try {
            // I/O failures inside postMinidump return false and take the retry path below. An
            // IllegalArgumentException deletes the dump instead.
            uploaded = uploadFile(dump);
        } catch (IllegalArgumentException exception) {
            // remove malformed minidump file
            dump.delete();
            return;
        }

        if (uploaded) {
            dump.delete();

            if (!infoDump) {
                // This takes the same lock object as getUploadStamps, so the new stamp joins the
                // current pruned set. Rewriting the list also drops expired stamps from storage.
                synchronized ("upload.stamps") {
                    SharedPreferences prefs = unnamed.AppContext.getPreferences(PrefName.CRASH_HANDLER);
                    Set<Long> stamps = getUploadStamps();

                    stamps.add(System.currentTimeMillis());
                    String latest = TextUtils.join(",", stamps);

                    prefs.edit().putString("upload.stamps", latest).apply();
                }
            }
        } else {
            // A failed upload renames the dump to its next try. Example: try 1 fails and becomes
            // try 2, and processDump drops the dump once the count reaches 3. A failed rename
            // deletes the dump.
            final String newFilename = CrashDumpDirectory.renameToNextTry(dump);
            tryCount++;

            if (newFilename == null || tryCount > 3) {
                dump.delete();
            }
        }
    }

    private static boolean uploadFile(File file) {
        URL url;
        try {
            // The collector's address is a setting, so a build or a test can point it elsewhere.
            url = new URL(unnamed.AppContext.getPreferences(PrefName.CRASH_HANDLER)
                    .getString("collector.url", "https://crashstats-collector.example/collector/submit"));
        } catch (MalformedURLException e) {
            return false;
        }

        return postMinidump(file, url);
    }

    private static boolean postMinidump(File file, URL url) {
        final MultipartWriter multipart = new MultipartWriter();
        BufferedInputStream inputStream = null;

        try {
            inputStream = new BufferedInputStream(new FileInputStream(file));
            // The minidump's own id serves as the multipart boundary, or a random UUID when that
            // id is empty.
            multipart.setBoundary(MinidumpFiles.readMinidumpId(file));
            if (multipart.boundary.isEmpty()) {
                multipart.setBoundary(UUID.randomUUID().toString());
            }

            multipart.encoder = HttpConnection.open(url);
            multipart.encoder.setFollowRedirects(true);
            multipart.encoder.setConnectTimeout((int) MultipartWriter.TIMEOUT);
            multipart.encoder.enableInput(false);
            multipart.encoder.enableOutput();
            multipart.encoder.disableCache();
            HttpConnection encoder = multipart.encoder;
            // Chunked streaming with length 0 uses HttpURLConnection's default chunk size, so the
            // body length need not be known in advance.
            if (encoder.connection instanceof HttpURLConnection) {
                ((HttpURLConnection) encoder.connection).setChunkedStreamingMode(0);
            }

            multipart.encoder.setRequestProperty("Content-Encoding", "gzip");
            multipart.encoder.setRequestProperty("Content-Type",
                    "multipart/form-data; boundary=" + multipart.boundary);

            multipart.gzipStream = new GZIPOutputStream(
                    new BufferedOutputStream(multipart.encoder.getOutputStream()));

            // The whole body, the file bytes and then the closing boundary line, goes through the
            // gzip stream, to match the Content-Encoding header.
            IoUtils.copy(inputStream, multipart.gzipStream);
            String boundaryLine = multipart.boundaryLine;
            multipart.gzipStream.write(boundaryLine.getBytes());
        } catch (IOException e) {
            return false;
        } finally {
            try {
                // finish runs even after an I/O error, and its own IOException is ignored; the
                // input file is closed last.
                multipart.finish();
            } catch (IOException e) {
            }
            IoUtils.closeQuietly(inputStream);
        }

        // Integer division keeps only the hundreds digit, so 200 through 299 count as uploaded.
        return multipart.responseCode / 100 == 2;
    }

    private static Set<Long> getUploadStamps() {
        synchronized ("upload.stamps") {
            SharedPreferences prefs = unnamed.AppContext.getPreferences(PrefName.CRASH_HANDLER);
            String[] stampsStr = TextUtils.split(prefs.getString("upload.stamps", ""), ",");
            Set<Long> stamps = new HashSet<>();
            long now = System.currentTimeMillis();

            for (int i = 0; i < stampsStr.length; ++i) {
                // Clear stamps that are older than stampMaxAge
                Long current = Long.valueOf(stampsStr[i]);
                // Only stamps from the last 7 days are kept; a future stamp, or one exactly 7 days
                // old, is dropped. Example: with now = 700000000, the stamp 95200000 (now minus
                // 604800000) is discarded.
                if (now < current || current <= now - stampMaxAge) {
                    continue;
                }
                stamps.add(current);
            }

            return stamps;
        }
    }

    @Override
    protected final void onHandleWork(Intent intent) {
        if (intent == null) {
            return;
        }

        if ("com.opera.android.apps.mini.crash.ACTION_FIND_LAST".equals(intent.getAction())) {
            CrashDumpDirectory dumpDir = new CrashDumpDirectory();
            // The dumps are sorted with byLastModified and the first one is taken. An empty
            // listing ends the job before any upload is queued.
            File[] crashDumps = dumpDir.listDumps(CrashDumpDirectory.dumpWithTryPattern);

            Arrays.sort(crashDumps, CrashDumpDirectory.byLastModified);
            if (crashDumps.length == 0)
                return;
            File crashDump = crashDumps[0];

            Context context = getApplicationContext();
            Intent uploadIntent = new Intent(context, MinidumpUploadService.class);
            uploadIntent.setAction("com.opera.android.apps.mini.crash.ACTION_UPLOAD");
            uploadIntent.putExtra("minidump_file", crashDump.getAbsolutePath());
            // The upload is queued as a second job rather than called directly, and it receives
            // the dump's absolute path.
            startService(this, uploadIntent);
        } else if ("com.opera.android.apps.mini.crash.ACTION_UPLOAD".equals(intent.getAction())) {
            processDump(intent.getStringExtra("minidump_file"));
        }
    }
}
