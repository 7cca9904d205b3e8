/*
 * Gives each thread its own US-locale month-day time formatter with milliseconds, used for event
 * log entries.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Locale;

final class ShortDateFormatHolder extends ThreadLocal {
    @Override
    protected final Object initialValue() {
        return new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.US);
    }
}
