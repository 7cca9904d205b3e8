/*
 * Pairs the adapter's filtered download list with the comparator it is sorted by. It offers lookup
 * by id and the in-place filter used when the list is built.
 */
package unnamed;

import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

final class DownloadList {
    /**
     * Stored as given, not copied, so the adapter sorts this very list in place.
     */
    public final List<Download> items;
    /**
     * Not final: applySortOrder swaps it before re-sorting items.
     */
    Comparator<Download> comparator;

    DownloadList(List<Download> downloads, Comparator<Download> comparator) {
        this.items = downloads;
        this.comparator = comparator;
    }

    /**
     * A linear scan that returns the first download with the id, or null when none matches.
     */
    final Download findById(long itemId) {
        Download download = null;
        Iterator<Download> i = items.iterator();
        while (true) {
            if (!i.hasNext()) {
                break;
            }
            Download item = i.next();
            if (item.id == itemId) {
                download = item;
                break;
            }
        }
        return download;
    }

    public final int size() {
        return items.size();
    }

    /**
     * Removes removed or hidden downloads and those the filter rejects, in place. The list must support
     * Iterator.remove.
     */
    static void removeFiltered(List<Download> downloads, DownloadFilter filter) {
        Iterator<Download> iterator = downloads.iterator();
        while (iterator.hasNext()) {
            Download download = iterator.next();
            if (download.isRemoved() || !download.visible || !filter.accept(download)) {
                iterator.remove();
            }
        }
    }
}
