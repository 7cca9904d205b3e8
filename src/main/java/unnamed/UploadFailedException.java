/*
 * An exception for a failed stats upload carrying its HTTP status code. report posts a task
 * through UiThreads that builds one and hands it to CrashReporter with a sample rate of 10;
 * addReportFields adds the code as a string.
 */
package unnamed;

import java.util.Map;

final class UploadFailedException extends ExtraDataException {
    private final int statusCode;

    private UploadFailedException(final int statusCode) {
        super("OSP stats upload failed");
        this.statusCode = statusCode;
    }

    static void report(final int statusCode) {
        final int sampleRate = 10;
        UiThreads.post(new Runnable() {
            @Override
            public final void run() {
                CrashReporter.reportSampled(new UploadFailedException(statusCode), sampleRate);
            }
        });
    }

    @Override
    public final void addReportFields(Map<String, String> map) {
        map.put("Http_Status_Code", "" + this.statusCode);
    }
}
