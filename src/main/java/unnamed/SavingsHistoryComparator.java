/*
 * Orders savings entries by the key day + month*100 + year*10000. For example, year 12, month 3
 * and day 7 give 120307. The all-zero entry gets 0 and sorts first.
 */
package unnamed;

import java.util.Comparator;

final class SavingsHistoryComparator implements Comparator {

    final SavingsHistory history;

    SavingsHistoryComparator(SavingsHistory history) {
        this.history = history;
    }

    @Override
    public final int compare(Object x, Object y) {
        DailySavings a = (DailySavings) x;
        DailySavings b = (DailySavings) y;
        int dateA = a.day + a.month * 100 + a.year * 10000;
        int dateB = b.day + b.month * 100 + b.year * 10000;
        return dateA == dateB ? 0 : dateA - dateB;
    }
}
