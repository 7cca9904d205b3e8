/*
 * Orders entries by their visits value, smallest first with -1 last, and breaks ties by putting
 * the newer timeMillis first.
 */
package unnamed;

import java.util.Comparator;

final class HistoryEntryComparator implements Comparator {

    @Override
    public final int compare(Object obj, Object obj1) {
		HistoryEntry2 entry1 = (HistoryEntry2) obj;
		HistoryEntry2 entry2 = (HistoryEntry2) obj1;

		if (entry1.visits == entry2.visits) {
			if (entry1.timeMillis < entry2.timeMillis) {
				return 1;
			} else if (entry1.timeMillis == entry2.timeMillis) {
				return 0;
			} else {
				return -1;
			}
		} else {
			// For unequal values, entry1 comes first when entry2 is -1, or when entry1 is not -1
			// and smaller; e.g. 300 before 5000, and 5000 before -1.
			if (entry2.visits == -1
					|| (entry1.visits != -1 && entry1.visits <= entry2.visits)) {
				return -1;
			} else {
				return 1;
			}
		}
	}

	HistoryEntryComparator() {
    }
}
