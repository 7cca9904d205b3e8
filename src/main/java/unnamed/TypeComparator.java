/*
 * Groups downloads by status, comparing the status constants' names with the default Collator,
 * then orders each group by title.
 */
package unnamed;

import java.text.Collator;
import java.util.Comparator;

final class TypeComparator implements Comparator<Download> {

    @Override
    public int compare(Download a, Download b) {
        String first = a.getStatus().name();
        String second = b.getStatus().name();
        int result = Collator.getInstance().compare(first, second);
        return result == 0 ? SortOrder2.NAME.comparator.compare(a, b) : result;
    }
}
