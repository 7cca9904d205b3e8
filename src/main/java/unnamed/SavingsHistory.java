/*
 * Loads a mode's daily savings from the settings manager's string set, one
 * "year/month/day/compressed/uncompressed" string per day. Callers edit the entries list directly,
 * and save writes it back under the same mode's key.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

final class SavingsHistory {

    public final ArrayList<DailySavings> entries = new ArrayList<>();

    SavingsHistory(CompressionMode2 mode) {
        for (String s : AppInitializer.getSettingsManager().getStringSet(
                CompressionStats.getHistoryKey(mode), false)) {
            entries.add(new DailySavings(s));
        }
    }

    /**
     * Linear search that returns the first entry with the calendar's date, or null when there is
     * none.
     */
    final DailySavings findEntry(Calendar calendar) {
        for (DailySavings entry : entries) {
            boolean equal = calendar.get(Calendar.YEAR) == entry.year
                    && calendar.get(Calendar.MONTH) == entry.month
                    && calendar.get(Calendar.DAY_OF_MONTH) == entry.day;
            if (equal) {
                return entry;
            }
        }
        return null;
    }

    /**
     * Rebuilds the set from scratch, so entries removed from the list also disappear from storage.
     * Locale.US keeps the digits parseable by the DailySavings string constructor.
     */
    final void save(CompressionMode2 mode) {
        Set<String> history = new HashSet<>();
        for (DailySavings entry : entries) {
            history.add(String.format(Locale.US, "%d/%d/%d/%d/%d", entry.year, entry.month,
                    entry.day, entry.compressedBytes, entry.uncompressedBytes));
        }
        AppInitializer.getSettingsManager().setStringSet(CompressionStats.getHistoryKey(mode), history);
    }
}
