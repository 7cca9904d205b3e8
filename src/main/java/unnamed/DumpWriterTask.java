/*
 * Background task run by CrashReporter2 that records a Java exception, either through the native
 * Breakpad reporter or as a new multipart dump file holding the collected crash info and the stack
 * trace. It returns a Boolean that CrashReporter2 uses to decide whether to continue with upload.
 */
package unnamed;

import com.opera.android.crashhandler.NativeBreakpadReporter;

import java.io.File;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Callable;

final class DumpWriterTask implements Callable {
    private final Throwable throwable;
    private final boolean nativeCrash;
    private final boolean infoReport;

    DumpWriterTask(Throwable throwable, boolean nativeCrash, boolean infoReport) {
        this.throwable = throwable;
        this.nativeCrash = nativeCrash;
        this.infoReport = infoReport;
    }

    @Override
    public final Object call() throws Exception {
        Boolean result;
        // The native path reports the exception directly and always reports success.
        if (nativeCrash) {
            NativeBreakpadReporter.reportJavaException(throwable);
            result = true;
        } else {
            CrashDumpDirectory crashDumps = new CrashDumpDirectory();
            File minidump;
            // Picks "<random UUID>.dmp<pid>" or "<random UUID>.infodmp<pid>" and retries on a name
            // clash. These names match CrashDumpDirectory.dumpPattern, so getOldestDump can find
            // them.
            do {
                minidump = infoReport ?
                    new File(crashDumps.getDumpsDirectory(),
                        UUID.randomUUID().toString() + ".infodmp" +
                            android.os.Process.myPid()) :
                    new File(crashDumps.getDumpsDirectory(),
                        UUID.randomUUID().toString() + ".dmp" +
                            android.os.Process.myPid());
            } while (minidump.exists());
            result =
                MinidumpFiles.writeMultipartFile(minidump, getAllDynamicData(infoReport, throwable));
        }
        return result;
    }

    private Map<String, String> getAllDynamicData(boolean isInfoReport, Throwable throwable) {
        String exceptionInfo = CrashReporter2.stackTraceToString(throwable, isInfoReport);

        Map<String, String> params = new CrashInfoCollector().collectInfo();
        params.put("exception_info", exceptionInfo);
        params.put("IsJavaCrash", "1");
        params.put("IsInfoReport", isInfoReport ? "1" : "0");

        // Exceptions that carry extra fields add them last, after the standard keys are put.
        if (throwable instanceof ExtraDataException) {
            ((ExtraDataException) throwable).addReportFields(params);
        }

        return params;
    }
}
