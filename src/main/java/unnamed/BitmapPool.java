package unnamed;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * This pool of previously used bitmaps allows for bitmap reuse
 */
final class BitmapPool {

    /** The list of entries in the pool */
    final LinkedList<PoolEntry> entries = new LinkedList<PoolEntry>();
    /** The total size (in pixels) of bitmaps in the pool */
    int size = 0;

    /**
     * Removes the given entry from this pool and decrements its total size.
     */
    final void removeEntry(Iterator<PoolEntry> it, PoolEntry pe) {
        // The entry must come from this same iterator, or the list and the size total will
        // disagree.
        it.remove();
        // The size stays correct only if every removal goes through this method.
        size -= pe.byteSize;
    }
}
