/*
 * Lists the sort choices, each with the int stored in preferences and the comparator that applies
 * it. fromValue maps a stored int back and returns null for unknown values, which loadSortOrder
 * turns into TIME.
 */
package unnamed;

import java.util.Comparator;

enum SortOrder2 {
    /**
     * These ints are what preferences store, so renumbering them changes the meaning of saved
     * choices.
     */
    NAME(0, new NameComparator()),
    SIZE(1, new SizeComparator()),
    TIME(2, new TimeComparator()),
    TYPE(3, new TypeComparator());
    public final Comparator<Download> comparator;
    public final int value;

    static SortOrder2 fromValue(int value) {
        SortOrder2 sortOrder;
        SortOrder2[] values = values();
        int length = values.length;
        for (int i = 0; i < length; i++) {
            sortOrder = values[i];
            if (sortOrder.value == value) {
                return sortOrder;
            }
        }
        sortOrder = null;
        return sortOrder;
    }

    SortOrder2(int value, Comparator<Download> comparator) {
        this.value = value;
        this.comparator = comparator;
    }
}
