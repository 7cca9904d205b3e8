/*
 * Orders matches by calendar day, parsing each match's date string with a day/month/year pattern.
 */
package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Locale;

final class DateComparator implements Comparator {
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("dd/MM/yyyy", Locale.US);

    DateComparator() {
    }

    /**
     * The pattern has no time fields, so two matches on the same day compare as 0. If either
     * string fails to parse, the pair also compares as equal.
     */
    private static int compareDates(Match object1, Match object2) {
        int result = 0;
        try {
            result = DATE_FORMAT.parse(object1.date).compareTo(DATE_FORMAT.parse(object2.date));
        } catch (ParseException ignored) {
        }
        return result;
    }

    @Override
    public final int compare(Object object1, Object object2) {
        return compareDates((Match) object1, (Match) object2);
    }
}
