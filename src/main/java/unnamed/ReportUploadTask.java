/*
 * Background task that copies the dump picked by CrashReporter2.getOldestDump into a ".try1" file
 * with the given extra fields. It returns false when no dump exists or the copy fails.
 */
package unnamed;

import java.io.File;
import java.util.Map;
import java.util.concurrent.Callable;

final class ReportUploadTask implements Callable {
    private final Map<String, String> extraData;

    public ReportUploadTask(Map<String, String> extraData) {
        this.extraData = extraData;
    }

    @Override
    public final Object call() throws Exception {
        Map<String, String> extraFields = this.extraData;
        boolean hasCopied = false;

        final File dumpFile = CrashReporter2.getOldestDump();
        if (dumpFile != null) {
            hasCopied =
                CrashReporter2.copyDumpWithExtras(new CrashDumpDirectory(), dumpFile, extraFields);
        }
        return hasCopied;
    }
}
