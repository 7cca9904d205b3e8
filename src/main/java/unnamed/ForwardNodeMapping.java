/*
 * Node iterator over linked map entries where the forward step follows each entry's prev link and
 * the backward step follows its next link.
 */
package unnamed;

final class ForwardNodeMapping<K, V> extends NodeIterator2<K, V> {
    ForwardNodeMapping(LinkedMapEntry<K, V> header, LinkedMapEntry<K, V> lastReturned) {
        super(header, lastReturned);
    }

    @Override
    final LinkedMapEntry<K, V> forward(LinkedMapEntry<K, V> linkedHashMapEntry) {
        return linkedHashMapEntry.prev;
    }

    @Override
    final LinkedMapEntry<K, V> backward(LinkedMapEntry<K, V> linkedHashMapEntry) {
        return linkedHashMapEntry.next;
    }
}
