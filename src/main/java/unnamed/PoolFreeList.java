/*
 * Holds a private linked list of pooled bitmaps.
 */
package unnamed;

import java.util.LinkedList;

final class PoolFreeList {

    private final LinkedList<PooledBitmap> entries = new LinkedList<PooledBitmap>();

}
