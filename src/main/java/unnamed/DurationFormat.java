/*
 * Formats a duration as mm:ss, or as h:mm:ss when it holds an hour or more, and gives --:-- for
 * zero or negative input. Whole days are dropped by the modulo, so 90000 seconds shows 1:00:00,
 * and 3725000 millis shows 1:02:05.
 */
package unnamed;

import java.util.Formatter;
import java.util.Locale;

public final class DurationFormat {
    private static StringBuilder buffer = new StringBuilder();
    private static Formatter formatter = new Formatter(buffer, Locale.getDefault());

    public static String formatMillis(long duration) {
        if (duration <= 0) {
            return "--:--";
        }
        long secondsLeft = (duration % 60000) / 1000;
        long minutesLeft = (duration % 3600000) / 60000;
        long hoursLeft = (duration % 86400000) / 3600000;

        // Formatter.format appends to the shared buffer and toString returns all of it, so the
        // buffer must be emptied first.
        buffer.setLength(0);
        return hoursLeft > 0 ?
                formatter.format("%d:%02d:%02d", hoursLeft, minutesLeft, secondsLeft).toString() :
                formatter.format("%02d:%02d", minutesLeft, secondsLeft).toString();
    }

    public static String formatSeconds(long duration) {
        if (duration <= 0) {
            return "--:--";
        }
        long secondsLeft = duration % 60;
        long minutesLeft = (duration % 3600) / 60;
        long hoursLeft = (duration % 86400) / 3600;

        buffer.setLength(0);
        return hoursLeft > 0 ?
                formatter.format("%d:%02d:%02d", hoursLeft, minutesLeft, secondsLeft).toString() :
                formatter.format("%02d:%02d", minutesLeft, secondsLeft).toString();
    }
}
