/*
 * Orders files by modification time when sorting dump lists.
 */
package unnamed;

import java.io.File;
import java.util.Comparator;

final class LastModifiedComparator implements Comparator {
    LastModifiedComparator() {
    }

    @Override
    public final int compare(Object first, Object second) {
        File f1 = (File) first;
        File f2 = (File) second;

        // Identical references compare equal without reading file times.
        if (f1 == f2) return 0;

        // Arguments are passed second-then-first, reversing the order of the modification times.
        return MathUtils.compare(f2.lastModified(), f1.lastModified());
    }
}
