/*
 * An insertion-ordered map kept as a doubly linked list of entries, with linear key lookup. Each
 * iterator handed out is registered in a weak set and told about each removal before the links
 * change, so iteration can continue across removes. Iterators that are no longer referenced drop
 * out of the set on their own.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public class NodeList<K, V> implements Iterable<Map.Entry<K, V>> {
    public LinkedMapEntry<K, V> head;
    /**
     * Weak keys, so registering an iterator does not keep it alive.
     */
    public WeakHashMap<NodeObserver<K, V>, Boolean> iterators = new WeakHashMap<NodeObserver<K, V>, Boolean>();
    public int size = 0;
    public LinkedMapEntry<K, V> tail;

    protected LinkedMapEntry<K, V> findNode(K key) {
        // Links run backwards: prev points toward newer nodes, so walking prev from head visits
        // entries oldest to newest. A miss costs a full scan.
        for (LinkedMapEntry<K, V> next = this.head; next != null; next = next.prev) {
            if (next.key.equals(key)) {
                return next;
            }
        }
        return null;
    }

    public final NodeIterator iteratorWithAdditions() {
        NodeIterator nodeIterator = new NodeIterator(this, (byte)0);
        this.iterators.put(nodeIterator, false);
        return nodeIterator;
    }

    /**
     * Returns the existing value without replacing it, or null after inserting. A stored null
     * value looks the same as an absent key.
     */
    public V putIfAbsent(K key, V value) {
        LinkedMapEntry<K, V> node = findNode(key);
        if(node != null) {
            return node.value;
        } else {
            insertNode(key, value);
            return null;
        }
    }

    protected final LinkedMapEntry<K, V> insertNode(K key, V value) {
        LinkedMapEntry<K, V> newNode = new LinkedMapEntry<K, V>(key, value);
        this.size++;
        if (this.tail == null) {
            this.head = newNode;
            this.tail = this.head;
        } else {
            // New nodes join at the tail, linked through tail.prev and newNode.next, which keeps
            // head as the oldest entry.
            this.tail.prev = newNode;
            newNode.next = this.tail;
            this.tail = newNode;
        }
        return newNode;
    }

    public V remove(K key) {
        LinkedMapEntry<K, V> node = findNode(key);
        if (node == null) {
            return null;
        }
        this.size--;
        // Observers hear about the node while its links are still intact, so they can step past
        // it.
        if (!this.iterators.isEmpty()) {
           for (NodeObserver<K, V> iterator : this.iterators.keySet()) {
              iterator.onNodeRemoved(node);
           } 
        }
        // Unlinks the node in both directions, moving head or tail when it sits at an end. Its own
        // links are cleared afterwards so it is fully detached.
        if (node.next != null) {
            node.next.prev = node.prev;
        } else {
            this.head = node.prev;
        }
        if (node.prev != null) {
            node.prev.next = node.next;
        } else {
            this.tail = node.next;
        }
        node.prev = null;
        node.next = null;
        return node.value;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof NodeList)) {
            return false;
        }
        NodeList list = (NodeList) obj;
        // Different sizes mean unequal. Otherwise entries are compared pairwise in insertion
        // order, so the same mappings in another order are unequal.
        if (this.size != list.size) {
            return false;
        }
        Iterator i = iterator();
        Iterator otherIterator = list.iterator();
        while(i.hasNext() && otherIterator.hasNext()) {
            Map.Entry entry = (Map.Entry) i.next();
            Object other = otherIterator.next();
            if ((entry != null || other != null) && (entry == null || !entry.equals(other))) {
                return false;
            }
        }
        return (!i.hasNext()) && (!otherIterator.hasNext());
    }

    @Override
    public Iterator<Map.Entry<K, V>> iterator() {
        ForwardNodeMapping<K, V> forwardMapping = new ForwardNodeMapping<K, V>(this.head, this.tail);
        this.iterators.put(forwardMapping, false);
        return forwardMapping;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        Iterator i = iterator();
        while(i.hasNext()) {
            sb.append(i.next().toString());
            if(i.hasNext()) {
                sb.append(", ");
            }
        }
        sb.append("]");
        return sb.toString();
    }
}
