package unnamed;

/**
 * Told when a node is removed from a linked map, so iterators over it can step past the node.
 */
interface NodeObserver<K, V> {
    void onNodeRemoved(LinkedMapEntry<K, V> node);
}
