/*
 * Immutable key/value pair that also serves as a node in a doubly linked chain through prev and
 * next; setValue always throws.
 */
package unnamed;

import java.util.Map;

public final class LinkedMapEntry<K, V> implements Map.Entry<K, V> {
    final K key;
    final V value;
    LinkedMapEntry<K, V> prev;
    public LinkedMapEntry<K, V> next;

    LinkedMapEntry(K key, V value) {
        this.key = key;
        this.value = value;
    }

    public final boolean equals(Object object) {
        // Equal only to another LinkedMapEntry with an equal key and value; a null key or value
        // here throws a NullPointerException.
        return object == this || object instanceof LinkedMapEntry && this.key.equals(((LinkedMapEntry)object).key) && this.value.equals(((LinkedMapEntry)object).value);
    }

    public final K getKey() {
        return this.key;
    }

    public final V getValue() {
        return this.value;
    }

    public final V setValue(V object) {
        throw new UnsupportedOperationException("An entry modification is not supported");
    }

    public final String toString() {
        return this.key + "=" + this.value;
    }
}
