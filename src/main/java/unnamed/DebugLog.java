/*
 * Keeps an in-memory log of the latest 150 entries, each prefixed with a short time. All access
 * locks the list, and readers receive a copy.
 */
package unnamed;

import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public final class DebugLog {
    private static final List<String> entries = new LinkedList<>();

    static List<String> getLogEntries() {
        synchronized (entries) {
            return new LinkedList<>(entries);
        }
    }

    public static void log(String entry) {
        synchronized (entries) {
            entries.add(String.format("%s: %s", DateFormatter.formatShortTime(System.currentTimeMillis()), entry));
            // Drops the oldest entries first once the 150 cap is passed.
            while (entries.size() > 150) {
                entries.remove(0);
            }
        }
    }

    public static void logWithArg(String format, String url) {
        log(String.format(Locale.US, format, UrlUtils.getCleanUrl(url)));
    }
}
