/*
 * One day of savings. Year, month and day come from Calendar, where the month is 0-based, and the
 * byte counts are summed for that day. An instance with an all-zero date serves as the totals
 * slot.
 */
package unnamed;

import java.util.Calendar;

public final class DailySavings {

    public int year, month, day;

    public long compressedBytes;
    public long uncompressedBytes;

    DailySavings() {}

    DailySavings(Calendar calendar) {
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Parses year/month/day/compressed/uncompressed, the order SavingsHistory.save writes. A short
     * or non-numeric string throws.
     */
    DailySavings(String data) {
        String[] parts = data.split("/");
        year = Integer.parseInt(parts[0]);
        month = Integer.parseInt(parts[1]);
        day = Integer.parseInt(parts[2]);
        compressedBytes = Long.parseLong(parts[3]);
        uncompressedBytes = Long.parseLong(parts[4]);
    }
}
