/*
 * Crash-report exception that wraps a RuntimeException: report builds one and hands it to
 * CrashReporter, and addReportFields adds the cause's class name and message as two extra fields.
 */
package unnamed;

import java.util.Map;

public final class NewsLogger extends ExtraDataException {
    private final String causeName;
    private final String causeMessage;

    private NewsLogger(String message, RuntimeException cause) {
        super(message);
        Throwable baseCause = cause;

        // Walks to the innermost cause for the class name, while the message below comes from the
        // exception passed in; cause must not be null.
        while (baseCause.getCause() != null) {
            baseCause = baseCause.getCause();
        }

        this.causeName = baseCause.getClass().getSimpleName();
        this.causeMessage = StringUtils.nullToEmpty(cause.getMessage());
    }


    public static void report(String log, RuntimeException cause) {
        CrashReporter.report(new NewsLogger(log, cause));
    }

    @Override
    public final void addReportFields(Map<String, String> map) {
        map.put("Exception_Cause", this.causeName);
        map.put("Exception_Message", this.causeMessage);
    }
}
