/*
 * Walks a NodeList from its tail backwards along prev links. As a NodeObserver it moves its
 * position to the removed entry's next when the current entry is removed, so iteration can
 * continue across removals.
 */
package unnamed;

import java.util.Iterator;

public final class NodeIterator implements Iterator, NodeObserver {

    final NodeList list;
    private boolean first;
    private LinkedMapEntry current;

    private NodeIterator(NodeList list) {
        this.list = list;
        first = true;
    }

    // Package-level access to the private constructor
    NodeIterator(NodeList list, byte b) {
        this(list);
    }

    @Override
    public final void onNodeRemoved(LinkedMapEntry obj) {
        // If the removed entry had no successor, first is set again and the next call restarts
        // from the list's tail.
        if (obj == current) {
            current = current.next;
            first = current == null;
        }
    }

    @Override
    public final boolean hasNext() {
        if (first) {
            return list.tail != null;
        } else {
            return current != null && current.prev != null;
        }
    }

    @Override
    public final Object next() {
        if (first) {
            first = false;
            current = list.tail;
        } else {
            current = current == null ? null : current.prev;
        }
        return current;
    }

}
