/*
 * Gives each thread its own US-locale SimpleDateFormat for full timestamps with milliseconds and
 * zone offset.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Locale;

final class LogDateFormatHolder extends ThreadLocal {
    @Override
    protected final Object initialValue() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSZ", Locale.US);
    }
}
