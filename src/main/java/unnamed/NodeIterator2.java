/*
 * Walks linked map entries from next to end, including end, in the direction that subclasses
 * define through forward. It also observes node removal, so deleting the current node or the end
 * node moves the cursor instead of leaving it on a removed node.
 */
package unnamed;

import java.util.Iterator;

abstract class NodeIterator2<K, V> implements Iterator, NodeObserver<K, V> {
    LinkedMapEntry<K, V> end;
    LinkedMapEntry<K, V> next;

    NodeIterator2(LinkedMapEntry<K, V> next, LinkedMapEntry<K, V> end) {
        this.end = end;
        this.next = next;
    }

    private LinkedMapEntry<K, V> advance() {
        // Iteration ends after end has been returned, or at once if end is null.
        return next != end && end != null ? forward(next) : null;
    }

    abstract LinkedMapEntry<K, V> forward(LinkedMapEntry<K, V> object);

    @Override
    public final void onNodeRemoved(LinkedMapEntry<K, V> kvLinkedMapEntry) {
        // When the node removed is both next and end, both cursors are cleared and iteration
        // stops.
        if (end == kvLinkedMapEntry && kvLinkedMapEntry == next) {
            next = null;
            end = null;
        }
        if (end == kvLinkedMapEntry) {
            end = backward(end);
        }
        if (next == kvLinkedMapEntry) {
            next = advance();
        }
    }

    abstract LinkedMapEntry<K, V> backward(LinkedMapEntry<K, V> object);

    @Override
    public boolean hasNext() {
        return next != null;
    }

    @Override
    public Object next() {
        LinkedMapEntry<K, V> result = next;
        next = advance();
        return result;
    }
}
