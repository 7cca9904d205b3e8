/*
 * Turns Java exceptions and native crashes into multipart dump files in the crash dump directory
 * and hands them on for upload. For Java crashes, DumpWriterTask writes a dump or passes the
 * exception to the native reporter. Then either ReportUploadTask re-copies the dump with extra
 * fields, or MinidumpPreparationService is started on it. Native crashes attach Java thread stacks
 * as exception_info before the same copy step. The reporting entry points are class-synchronized,
 * and background work runs through CrashTaskExecutor.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import com.opera.android.crashhandler.MinidumpPreparationService;
import com.opera.android.utilities.ProcessInfoProvider;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Arrays;
import java.util.Map;

public final class CrashReporter2 {
    /**
     * Returns the first dump after sorting by byLastModified, or null when there is none. Only
     * names matching dumpPattern are considered, so files already renamed with .tryN are excluded.
     */
    static File getOldestDump() {
        CrashDumpDirectory dumpDirectory = new CrashDumpDirectory();
        File[] dumps = dumpDirectory.listDumps(CrashDumpDirectory.dumpPattern);
        Arrays.sort(dumps, CrashDumpDirectory.byLastModified);

        return dumps != null && dumps.length != 0 ? dumps[0] : null;
    }

    static synchronized void processNativeCrash(int crashType, Map<String, String> extraData)
        throws IOException {
        // On these devices the dump is discarded instead of reported.
        if (CrashReporter.hasPendingFlush() &&
            (Build.VERSION.SDK_INT == Build.VERSION_CODES.JELLY_BEAN_MR1 || Build.VERSION.SDK_INT == Build.VERSION_CODES.JELLY_BEAN_MR2) &&
            "samsung".equals(Build.MANUFACTURER)) {
            File dump = getOldestDump();
            if (dump != null) {
                dump.delete();
            }
            return;
        }

        // Collects the formatted Java stacks; it stays empty for STORED_EXCEPTION and for any
        // other scenario value.
        StringBuilder builder = new StringBuilder();

        if (crashType == CrashScenario.ALL_THREADS) {
            for (Map.Entry<Thread, StackTraceElement[]> entry : Thread.getAllStackTraces()
                .entrySet()) {
                // Skips threads with no frames and the thread running this code.
                if (entry.getValue() == null || entry.getValue().length <= 0 ||
                    Thread.currentThread().equals(entry.getKey())) continue;

                String name = entry.getKey().getName();
                StackTraceElement[] stackTraceElements = entry.getValue();
                appendThreadStack(builder, name, stackTraceElements);
            }
        } else if (crashType == CrashScenario.CURRENT_THREAD) {
            Thread crashedThread = Thread.currentThread();
            String name = crashedThread.getName();
            StackTraceElement[] stackTraceElements = crashedThread.getStackTrace();
            appendThreadStack(builder, name, stackTraceElements);
        }

        // For a stored exception, extraData keeps whatever exception_info it already has. The
        // other scenarios overwrite it with the Java stacks and mark the report as non-Java.
        if (crashType != CrashScenario.STORED_EXCEPTION) {
            extraData.put("exception_info", builder.toString());
            extraData.put("IsJavaCrash", "0");
        }

        sendReport(extraData);
    }

    /**
     * Wraps the frames in a synthetic Exception titled with the thread name, so stackTraceToString
     * prints them like a normal trace.
     */
    private static void appendThreadStack(StringBuilder builder, String name,
        StackTraceElement[] stackTraceElements) {
        Exception exception =
            new Exception(name + ": Auxiliary Java stack trace for native crash");
        exception.setStackTrace(stackTraceElements);
        builder.append(stackTraceToString(exception, false));
    }

    /**
     * Files an info report, using the native reporter only when it is requested and this is the
     * browser process. A successful dump is then passed to MinidumpPreparationService via
     * reportLastDump.
     */
    static synchronized void reportException(Throwable exception, boolean useNativeReporter) {
        boolean inBrowser = ProcessInfoProvider.isBrowserProcess();
        if (processJavaCrash(exception, useNativeReporter && inBrowser, true)) {
            reportLastDump();
        }
    }

    /**
     * Files a full (non-info) report. After a successful dump, the browser process re-copies it
     * with metaInfo through sendReport, while other processes start MinidumpPreparationService
     * instead.
     */
    static synchronized void reportJavaException(Throwable throwable,
        boolean useNativeReporter,
        Map<String, String> metaInfo) throws IOException {
        boolean inBrowserProcess = ProcessInfoProvider.isBrowserProcess();
        if (processJavaCrash(throwable, useNativeReporter, false)) {
            if (inBrowserProcess) {
                sendReport(metaInfo);
            } else {
                reportLastDump();
            }
        }
    }

    /**
     * Runs ReportUploadTask through CrashTaskExecutor and rewraps any failure as IOException, so
     * callers handle a single exception type.
     */
    private static void sendReport(Map<String, String> extraData) throws IOException {
        ReportUploadTask task = new ReportUploadTask(extraData);
        try {
            CrashTaskExecutor.run(task);
        } catch (Exception e) {
            throw new IOException("Unable to process crash report", e);
        }
    }

    /**
     * Writes a copy named "<dump>.try1" after adding CrashTime (seconds, from the dump's
     * modification time) to extraData. On success writeMultipartCopy deletes the original, so for
     * example "u.dmp42" is replaced by "u.dmp42.try1".
     */
    public static boolean copyDumpWithExtras(CrashDumpDirectory crashDumps, File minidump,
        Map<String, String> extraData) throws IOException {

        File outFile = crashDumps.getDumpFile(minidump.getName() + ".try1");
        extraData.put("CrashTime", Long.toString(minidump.lastModified() / 1000));
        return MinidumpFiles.writeMultipartCopy(minidump, outFile, extraData);
    }

    /**
     * Any exception from the task counts as failure, so this returns false.
     */
    private static boolean processJavaCrash(Throwable exception, boolean useNativeReporter,
        boolean isInfoReport) {

        DumpWriterTask dumpWriterTask = new DumpWriterTask(exception, useNativeReporter, isInfoReport);
        boolean success = false;

        try {
            success = CrashTaskExecutor.run(dumpWriterTask).booleanValue();
        } catch (Exception ignored) {
        }

        return success;
    }

    /**
     * When infoReport is set, the trace is prefixed with "[INFO] ".
     */
    static String stackTraceToString(Throwable throwable, boolean infoReport) {
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        printWriter.flush();
        if (infoReport) printWriter.append("[INFO] ");
        StackTraces.print(throwable, printWriter);
        return stringWriter.toString();
    }

    private static void reportLastDump() {
        File dump = CrashReporter2.getOldestDump();
        if (dump != null) {
            Context context = AppContext.getContext();
            MinidumpPreparationService.start(context, dump, UploadAction.DEFAULT);
        }
    }
}
