/*
 * Orders downloads newest timestamp first, falling back to title order through the NAME
 * comparator.
 */
package unnamed;

import java.util.Comparator;

final class TimeComparator implements Comparator<Download> {

    @Override
    public int compare(Download a, Download b) {
        int result = MathUtils.compare(b.getTimestamp(), a.getTimestamp());
        return result == 0 ? SortOrder2.NAME.comparator.compare(a, b) : result;
    }
}
