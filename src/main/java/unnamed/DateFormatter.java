/*
 * Formats millisecond timestamps using per-thread SimpleDateFormat instances, since
 * SimpleDateFormat is not thread-safe. Two patterns are provided: a full log pattern with zone
 * offset and a short month-day pattern.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;

final class DateFormatter {
    private static final ThreadLocal<SimpleDateFormat> logFormatter;
    private static final ThreadLocal<SimpleDateFormat> shortFormatter;

    static String formatLogTime(long time) {
        return logFormatter.get().format(new Date(time));
    }

    static String formatShortTime(long time) {
        return shortFormatter.get().format(new Date(time));
    }

    static {
        logFormatter = new LogDateFormatHolder();
        shortFormatter = new ShortDateFormatHolder();
    }
}
