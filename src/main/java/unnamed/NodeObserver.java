package unnamed;

/**
 * Callback that receives one linked map node at a time.
 */
interface NodeObserver<K, V> {
    void accept(LinkedMapEntry<K, V> node);
}
