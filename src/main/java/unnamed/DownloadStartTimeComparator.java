/*
 * Orders downloads by ascending start time. The manager's list is sorted with it at startup.
 */
package unnamed;

import java.util.Comparator;

final class DownloadStartTimeComparator implements Comparator {

    private DownloadStartTimeComparator() {
    }

    DownloadStartTimeComparator(byte b) {
        this();
    }

    @Override
    public final int compare(Object first, Object second) {
        Download download = (Download) first;
        Download download2 = (Download) second;
        long startTime = download.getStartTime();
        long startTime2 = download2.getStartTime();
        // Compares rather than subtracts, so a large difference between two long values can't
        // overflow an int. For example, 5 against 3 gives 1, and 3 against 5 gives -1.
        if (startTime == startTime2) {
            return 0;
        }
        return startTime > startTime2 ? 1 : -1;
    }
}
