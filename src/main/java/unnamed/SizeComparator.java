/*
 * Orders downloads largest first, breaking ties by title through the NAME comparator.
 */
package unnamed;

import java.util.Comparator;

final class SizeComparator implements Comparator<Download> {

    @Override
    public int compare(Download a, Download b) {
        int result = MathUtils.compare(b.getSize(), a.getSize());
        return result == 0 ? SortOrder2.NAME.comparator.compare(a, b) : result;
    }
}
